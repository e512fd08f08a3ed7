/*
 * Base for XML-renderable types: toXml seeds a named tree with a DTD location, and subclasses fill
 * it in through getXmlData.
 */
package pl.evlevia.xml;

public abstract class XmlObject implements Xml {

    public String toXmlString() {
        return toXml().toXmlString();
    }

    protected abstract XmlTree getXmlData(XmlTree xmlTree);

    @Override
    public XmlTree toXml() {
        XmlTree xmlTree = new XmlTree();
        xmlTree.setName(XmlTree.createName(this));
        xmlTree.setDtdUrl(XmlTree.createDtdUrl("http://devsite.example" + "/files/xmlserver", xmlTree.getName()));
        // The tree that getXmlData returns becomes the result, even if it is not the one passed
        // in.
        return getXmlData(xmlTree);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
