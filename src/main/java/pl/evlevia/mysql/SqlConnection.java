package pl.evlevia.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * This class holds a single open connection to a MySQL
 * server, on which <code>SqlQueries</code> are executed.
 */
public class SqlConnection implements AutoCloseable {

    /**
     * Every query run on this object shares this one connection, so closing it ends them all.
     */
    private final Connection connection;

    /**
     * Opens a connection to the MySQL server.
     * @param url a JDBC URL, for example "jdbc:mysql://localhost:3306/database"
     * @param user
     * @param password
     * @throws SQLException when the server can not be reached or refuses the user
     */
    public SqlConnection(String url, String user, String password) throws SQLException {
        this.connection = DriverManager.getConnection(url, user, password);
    }

    /**
     * Package-private: queries in this package reach the JDBC connection, and callers outside it
     * cannot.
     */
    Connection getConnection() {
        return connection;
    }

    /**
     * Closes the connection, and with it every <code>ResultSet</code> still open on it.
     */
    @Override
    public void close() throws SQLException {
        connection.close();
    }
}
