package pl.evlevia.mysql;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class holds a single MySQL query: its <code>QueryType</code>
 * and its statement, which is the part of the query following
 * the words of the type.
 */
public class SqlQuery {

    private QueryType queryType;

    private String statement;

    /**
     * Creates a <code>SqlQuery</code> of the type specified by
     * a <code>QueryType</code> with the statement specified by
     * a <code>String</code> value.
     * @param queryType
     * @param statement
     */
    public SqlQuery(QueryType queryType, String statement) {
        this.queryType = queryType;
        this.statement = statement;
    }

    public void setQueryType(QueryType queryType) {
        this.queryType = queryType;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    /**
     * Executes the query on the given connection, as its type and
     * statement stand at the time of the call.
     * @param sqlConnection
     * @return the <code>ResultSet</code> of a select, left open for the caller
     * to read, or <code>null</code> when the server refused it; for other types a
     * <code>Boolean</code>, true when the server accepted the query and false when
     * it refused it.
     */
    public Object executeOn(SqlConnection sqlConnection) {
        // For example, UPDATE with "t set a = 1" sends "UPDATE t set a = 1".
        String query = queryType.name().replace('_', ' ') + " " + statement;
        try {
            if (queryType == QueryType.SELECT) {
                Statement select = sqlConnection.getConnection().createStatement();
                // Closing the ResultSet closes its statement too.
                select.closeOnCompletion();
                // The statement is left open here, because closing it would also close the
                // ResultSet returned.
                return select.executeQuery(query);
            }
            // Other types keep no rows, so their statement is closed as soon as it has run.
            try (Statement other = sqlConnection.getConnection().createStatement()) {
                other.execute(query);
            }
            return true;
        } catch (SQLException e) {
            return queryType == QueryType.SELECT ? null : false;
        }
    }
}
