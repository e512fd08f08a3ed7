package pl.evlevia.xml;

/**
 * Implemented by types that can build an XmlTree of themselves.
 */
public interface Xml {

    /**
     *
     * @return an XML representation of the instance
     */
    XmlTree toXml();
}
