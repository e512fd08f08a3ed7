/*
 * Exercises each SqlConnectedQuery shortcut and its prepared form against a live MySQL server, one
 * friends table at a time. A single static connection is opened before all tests and closed after
 * them. Each test builds its own friends table through the shortcuts, and an after-each hook drops
 * it with plain JDBC so the next test starts with no table. Two helpers set up two rows and read
 * the nick names back as one space-separated string.
 */
package pl.evlevia.mysql;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs on the MySQL server named by EVLEVIA_DB_URL, EVLEVIA_DB_USER and EVLEVIA_DB_PASSWORD. */
class SqlConnectedQueryTest {

    static final String URL = setting("EVLEVIA_DB_URL", "jdbc:mysql://localhost:3306/evlevia");
    static final String USER = setting("EVLEVIA_DB_USER", "evlevia");
    static SqlConnection connection;
    /**
     * JUnit creates a new instance for each test after the before-all hook has run, so the static
     * connection is already open here.
     */
    SqlConnectedQuery query = new SqlConnectedQuery(connection);

    static String setting(String name, String fallback) {
        return System.getenv().getOrDefault(name, fallback);
    }

    @BeforeAll
    static void connect() throws SQLException {
        connection = new SqlConnection(URL, USER, setting("EVLEVIA_DB_PASSWORD", "evlevia"));
    }

    @AfterAll
    static void disconnect() throws SQLException {
        connection.close();
    }

    @AfterEach
    void dropFriends() throws SQLException {
        // IF EXISTS lets cleanup pass after tests that never created the table or that dropped it
        // themselves.
        try (Statement statement = connection.getConnection().createStatement()) {
            statement.execute("DROP TABLE IF EXISTS friends");
        }
    }

    /**
     * The ids come out as 1 for ann and 2 for bob because the table is new in each test.
     */
    void createFriendsWithTwoRows() {
        assertTrue(query.createTable("friends(user_id integer primary key auto_increment, nick_name text not null)"));
        assertTrue(query.insertInto("friends(nick_name) values ('ann')"));
        assertTrue(query.insertInto("friends(nick_name) values ('bob')"));
    }

    String nickNames(ResultSet rows) throws SQLException {
        StringBuilder names = new StringBuilder();
        while (rows.next()) {
            names.append(rows.getString("nick_name")).append(' ');
        }
        rows.close();
        // Trim removes the trailing space, and an empty result gives the empty string.
        return names.toString().trim();
    }

    @Test
    void wrongPasswordIsRefused() {
        assertThrows(SQLException.class, () -> new SqlConnection(URL, USER, "wrong"));
    }

    @Test
    void createsInsertsAndSelectsRows() throws SQLException {
        createFriendsWithTwoRows();
        assertEquals("ann bob", nickNames(query.select("* from friends order by user_id")));
    }

    @Test
    void updatesRows() throws SQLException {
        createFriendsWithTwoRows();
        assertTrue(query.update("friends set nick_name = 'cid' where user_id = 1"));
        assertEquals("cid bob", nickNames(query.select("* from friends order by user_id")));
    }

    @Test
    void deletesRows() throws SQLException {
        createFriendsWithTwoRows();
        assertTrue(query.deleteFrom("friends where nick_name = 'ann'"));
        assertEquals("bob", nickNames(query.select("* from friends")));
    }

    @Test
    void dropsTable() throws SQLException {
        createFriendsWithTwoRows();
        assertTrue(query.dropTable("friends"));
        java.sql.Connection jdbc = connection.getConnection();
        // The metadata lookup finds no table named friends in the current catalog, so next() is
        // false.
        assertFalse(jdbc.getMetaData().getTables(jdbc.getCatalog(), null, "friends", null).next());
    }

    @Test
    void executesPreparedQueryAndRerunsLastShortcut() throws SQLException {
        createFriendsWithTwoRows();
        SqlConnectedQuery prepared = new SqlConnectedQuery(connection, QueryType.DELETE_FROM, "friends where user_id = 1");
        assertEquals(true, prepared.execute());
        prepared.setQueryType(QueryType.SELECT);
        prepared.setStatement("* from friends");
        // Deleting id 1 leaves only bob, and the same object then runs as a select.
        assertEquals("bob", nickNames((ResultSet) prepared.execute()));
        assertTrue(prepared.insertInto("friends(nick_name) values ('cid')"));
        // This is expected to rerun the last shortcut, so cid is inserted a second time and the
        // final read is bob cid cid.
        assertEquals(true, prepared.execute());
        assertEquals("bob cid cid", nickNames(query.select("* from friends order by user_id")));
    }

    @Test
    void refusedStatementsGiveFalse() {
        assertFalse(query.insertInto("missing(nick_name) values ('ann')"));
        // The missing closing parenthesis makes the server refuse the create.
        assertFalse(query.createTable("friends(nick_name text not null"));
        assertFalse(query.update("missing set nick_name = 'ann'"));
        assertFalse(query.deleteFrom("missing"));
        assertFalse(query.dropTable("missing"));
        // A refused select gives null instead of false.
        assertNull(query.select("* from missing"));
    }
}
