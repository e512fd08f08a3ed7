/*
 * Unchecked exception whose message is the text of the given StringBuffer.
 */
package pl.evlevia.xml;

public class XmlException extends RuntimeException {

    private static final long serialVersionUID = 7382384595921768731L;

    public XmlException(StringBuffer description) {
        super(description.toString());
    }
}
