package pl.evlevia.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * An XML element with its text value and its child elements. The root
 * of a document also carries the URL of its DTD.
 */
public class XmlTree {

    private String name;

    private String value;

    private String dtdUrl;

    /**
     * Kept in the order added, which is the order toXmlString writes them.
     */
    private final List<XmlTree> children = new ArrayList<>();

    /**
     *
     * @return the element name for the object, the simple name of its class
     */
    public static String createName(Object object) {
        return object.getClass().getSimpleName();
    }

    /**
     *
     * @return the URL of the DTD named after the element, under the base URL
     */
    public static String createDtdUrl(String baseUrl, String name) {
        // For example, base "base" and name "Friend" give "base/Friend.dtd".
        return baseUrl + "/" + name + ".dtd";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDtdUrl(String dtdUrl) {
        this.dtdUrl = dtdUrl;
    }

    /**
     * Appends a child element after those already added.
     * @return the child, to which children of its own may be added
     */
    public XmlTree addChild(String name, String value) {
        XmlTree child = new XmlTree();
        child.name = name;
        child.value = value;
        children.add(child);
        return child;
    }

    /**
     *
     * @return the document on a single line, so that <code>StreamSender</code> sends it as one
     * line; the XML declaration and the DOCTYPE come first where a DTD URL is set
     */
    public String toXmlString() {
        StringBuilder xml = new StringBuilder();
        // addChild never sets a DTD URL, so only a root can write the declaration and DOCTYPE.
        if (dtdUrl != null) {
            xml.append("<?xml version=\"1.0\"?><!DOCTYPE ").append(name)
                    .append(" SYSTEM \"").append(dtdUrl).append("\">");
        }
        // No whitespace or newline is written between tags, so the document stays on one line.
        xml.append('<').append(name).append('>');
        // A null value gives an element that holds only its children, such as home in the tests.
        if (value != null) {
            // & is replaced first so the entities added next are not escaped twice: "a<b" becomes
            // "a&lt;b", not "a&amp;lt;b".
            xml.append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        for (XmlTree child : children) {
            xml.append(child.toXmlString());
        }
        return xml.append("</").append(name).append('>').toString();
    }
}
