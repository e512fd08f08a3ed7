/*
 * Walks a caller through the library in two stages: a table's whole life on a MySQL server through
 * one connection and one query object, printing the rows as they change, then one object's XML
 * passed from a sender to a receiver over an in-memory pipe. Connection settings come from
 * environment variables with local fallbacks, and the connection is closed before the pipe stage
 * begins.
 */
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.sql.ResultSet;
import pl.evlevia.mysql.SqlConnectedQuery;
import pl.evlevia.mysql.SqlConnection;
import pl.evlevia.xml.StreamReceiver;
import pl.evlevia.xml.StreamSender;
import pl.evlevia.xml.XmlObject;
import pl.evlevia.xml.XmlTree;

/** A caller's use of the library: a table's life on the server, then an object's XML sent over a pipe. */
public class Example {

    static class Friend extends XmlObject {
        String firstName = "Ann";
        String nickName = "annie";

        @Override
        protected XmlTree getXmlData(XmlTree xmlTree) {
            xmlTree.addChild("firstName", firstName);
            xmlTree.addChild("nickName", nickName);
            return xmlTree;
        }
    }

    /**
     * Reads the environment variable, or returns the fallback when it is unset.
     */
    static String setting(String name, String fallback) {
        return System.getenv().getOrDefault(name, fallback);
    }

    static void print(ResultSet rows) throws Exception {
        while (rows.next()) {
            System.out.println(rows.getInt("user_id") + " " + rows.getString("first_name") + " " + rows.getString("nick_name"));
        }
        // Closing here frees the result set now rather than leaving it open until the connection
        // closes.
        rows.close();
    }

    public static void main(String[] args) throws Exception {
        try (SqlConnection connection = new SqlConnection(setting("EVLEVIA_DB_URL", "jdbc:mysql://localhost:3306/evlevia"),
                setting("EVLEVIA_DB_USER", "evlevia"), setting("EVLEVIA_DB_PASSWORD", "evlevia"))) {
            SqlConnectedQuery query = new SqlConnectedQuery(connection);
            query.createTable("example_friends(user_id integer primary key auto_increment, "
                    + "first_name text not null, nick_name text not null)");
            query.insertInto("example_friends(first_name, nick_name) values ('Ann', 'annie')");
            query.insertInto("example_friends(first_name, nick_name) values ('Bob', 'bobby')");
            System.out.println("Rows:");
            // On a freshly created table this prints 1 Ann annie and 2 Bob bobby, since the
            // auto-increment ids start at 1.
            print(query.select("* from example_friends order by user_id"));
            query.update("example_friends set nick_name = 'bob' where first_name = 'Bob'");
            query.deleteFrom("example_friends where first_name = 'Ann'");
            System.out.println("After the update and the delete:");
            // Only the row 2 Bob bob is left, because Ann's row was deleted and Bob's nickname was
            // changed.
            print(query.select("* from example_friends order by user_id"));
            query.dropTable("example_friends");
            // The table was just dropped, so the shortcut reports the refusal as false instead of
            // throwing.
            System.out.println("Insert into a missing table: " + query.insertInto("missing_table(x) values (1)"));
        }
        PipedInputStream input = new PipedInputStream();
        StreamSender sender = new StreamSender(new PipedOutputStream(input));
        StreamReceiver receiver = new StreamReceiver(input);
        sender.send(new Friend().toXmlString());
        System.out.println("Received: " + receiver.receiveString());
    }
}
