package pl.evlevia.xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamReceiver extends BufferedReader {

    public StreamReceiver(InputStream inputStream) {
        // No charset is given, so bytes are decoded with the platform default. The sending side
        // must encode the same way.
        super(new InputStreamReader(inputStream));
    }

    /**
     *
     * @return a single line having come from the connected <code>PrintWriter</code>
     * @throws IOException
     */
    public String receiveString() throws IOException {
        // Returns null once the stream has ended, so callers must check for null before using the
        // line.
        return readLine();
    }
}
