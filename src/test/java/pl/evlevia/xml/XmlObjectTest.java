/*
 * Checks that an XmlObject subclass renders as one line of XML with its declaration and DOCTYPE.
 * It also checks that a sender and a receiver joined by a pipe pass each sent string as one line,
 * and that the receiver gives null once the sender is closed.
 */
package pl.evlevia.xml;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import org.junit.jupiter.api.Test;

class XmlObjectTest {

    static class Friend extends XmlObject {
        String nickName = "ann";
        String homeAddress = "1 <Elm> & Oak";

        @Override
        protected XmlTree getXmlData(XmlTree xmlTree) {
            xmlTree.addChild("nickName", nickName);
            // The home child has no text and holds the address as its own child.
            xmlTree.addChild("home", null).addChild("address", homeAddress);
            return xmlTree;
        }
    }

    static final String FRIEND_XML = "<?xml version=\"1.0\"?>"
            + "<!DOCTYPE Friend SYSTEM \"http://devsite.example/files/xmlserver/Friend.dtd\">"
            + "<Friend><nickName>ann</nickName><home><address>1 &lt;Elm&gt; &amp; Oak</address></home></Friend>";

    @Test
    void givesObjectsXmlOnOneLine() {
        assertEquals(FRIEND_XML, new Friend().toXmlString());
    }

    @Test
    void carriesLinesBetweenStreamsUntilClosed() throws IOException {
        PipedInputStream input = new PipedInputStream();
        StreamSender sender = new StreamSender(new PipedOutputStream(input));
        StreamReceiver receiver = new StreamReceiver(input);
        sender.send(new Friend().toXmlString());
        sender.send("second");
        sender.close();
        assertEquals(FRIEND_XML, receiver.receiveString());
        assertEquals("second", receiver.receiveString());
        assertNull(receiver.receiveString());
    }
}
