package pl.evlevia.xml;

import java.io.OutputStream;
import java.io.PrintWriter;

public class StreamSender extends PrintWriter {

    public StreamSender(OutputStream outputStream) {
        // No auto-flush is requested, so send() flushes explicitly. The platform default charset
        // is used.
        super(outputStream);
    }

    /**
     *
     * @param data a single line to be sent to the connected <code>BufferedReader</code>
     */
    public void send(String data) {
        // The newline ends the line so the receiver's readLine returns it as one line. The flush
        // pushes it out immediately instead of leaving it in the buffer.
        write(data + "\n");
        flush();
    }
}
