package pl.evlevia.mysql;

import java.sql.ResultSet;

/**
 * This class is designed to hold and execute single queries
 * on MySql. Supports creating, updating, deleting, selecting
 * data from tables in MySQL database by single <code>SqlQueries</code>
 * created as <code>String</code>.
 */
public class SqlConnectedQuery extends SqlQuery {

    /**
     * Fixed at construction; every execute call and every shortcut method runs on this same
     * connection.
     */
    private final SqlConnection connection;

    /**
     * Creates a <code>SqlConnectedQuery</code> with the
     * connection specified by a <code>SqlConnection</code>
     * representation.
     * @param sqlConnection
     */
    public SqlConnectedQuery(SqlConnection sqlConnection) {
        // The query type is left null and the statement empty, so set both before calling execute,
        // or use one of the shortcut methods below.
        this(sqlConnection, null, "");
    }

    /**
     * Creates a <code>SqlConnectedQuery</code> with the
     * connection specified by a <code>SqlConnection</code>
     * representation and sets its statement specified
     * by a <code>String</code> value.
     * @param sqlConnection
     * @param statement
     */
    public SqlConnectedQuery(SqlConnection sqlConnection, String statement) {
        this(sqlConnection, null, statement);
    }

    /**
     * Creates a <code>SqlConnectedQuery</code> with the
     * connection specified by a <code>SqlConnection</code>
     * representation, its statement specified by a <code>String</code>
     * value and its query type specified by a <code>QueryType</code>
     * represented as an enum element.
     * @param sqlConnection
     * @param queryType
     * @param statement
     *
     */
    public SqlConnectedQuery(SqlConnection sqlConnection, QueryType queryType, String statement) {
        super(queryType, statement);
        this.connection = sqlConnection;
    }

    /**
     * Executes the connected MySQL query via <code>SqlConnectedQuery</code>.
     * @return the returned value of the query, <code>ResultSet</code> when
     * type is set to select, or <code>boolean</code> as an acceptance or
     * non-acceptance of the query when executing non-selecting (stated as
     * <code>QueryType</code>) type.
     */
    public Object execute() {
        // The result's runtime type follows the current query type. The shortcut methods cast it,
        // so a SELECT must yield a ResultSet and other types a Boolean.
        return super.executeOn(connection);
    }

    /**
     * Sets the <code>QueryType</code> to selecting type, sets
     * the statement to given by a <code>String</code> value and
     * executes the query already stated.
     * @param query a <code>String</code> containing the accurate
     * query in the format as follows for exampe: "* from users
     * where access_level = 3" which will return the <code>ResultSet</code>
     * considering the query succeed.
     */
    public ResultSet select(String query) {
        // Type and statement are set before execute because execute reads this object's current
        // state. They stay set afterwards, so a later plain execute() reruns this query.
        setQueryType(QueryType.SELECT);
        setStatement(query);
        // Throws ClassCastException if the result for a SELECT is not a ResultSet.
        return (ResultSet) execute();
    }

    /**
     * Sets the <code>QueryType</code> to insert into type, sets
     * the statement to given by a <code>String</code> value and
     * executes the query already stated.
     * @param query a <code>String</code> containing the accurate
     * query in the format as follows for exampe: "access_level, nick_name, first_name
     * values 1, 'nick', 'name'" which will return the <code>boolean</code>
     * considering the query succeed.
     */
    public boolean insertInto(String query) {
        setQueryType(QueryType.INSERT_INTO);
        setStatement(query);
        // The cast unboxes a Boolean, so a null result throws NullPointerException and any other
        // type throws ClassCastException. The same holds for the other boolean shortcuts.
        return (boolean) execute();
    }

    /**
     * Sets the <code>QueryType</code> to create table type, sets
     * the statement to given by a <code>String</code> value and
     * executes the query already stated.
     * @param query a <code>String</code> containing the accurate
     * query in the format as follows for exampe: "friends(
     *                     user_id integer primary key not null auto_increment,
     *                     first_name text not null,
     *                     last_name text not null,
     *                     nick_name text not null,
     *                     home_adress text
     *                 )" which will return the <code>boolean</code>
     * considering the query succeed.
     */
    public boolean createTable(String query) {
        setQueryType(QueryType.CREATE_TABLE);
        setStatement(query);
        return (boolean) execute();
    }

    /**
     * Sets the <code>QueryType</code> to delete from type, sets
     * the statement to given by a <code>String</code> value and
     * executes the query already stated.
     * @param query a <code>String</code> containing the accurate
     * query in the format as follows for exampe: "table1 where column2
     * = 'content'" which will return the <code>boolean</code>
     * considering the query succeed.
     */
    public boolean deleteFrom(String query) {
        setQueryType(QueryType.DELETE_FROM);
        setStatement(query);
        return (boolean) execute();
    }

    /**
     * Sets the <code>QueryType</code> to update type, sets
     * the statement to given by a <code>String</code> value and
     * executes the query already stated.
     * @param query a <code>String</code> containing the accurate
     * query in the format as follows for exampe: "(nick_name = 'nick')
     * where user_id = 3" which will return the <code>boolean</code>
     * considering the query succeed.
     */
    public boolean update(String query) {
        setQueryType(QueryType.UPDATE);
        setStatement(query);
        return (boolean) execute();
    }

    /**
     * Sets the <code>QueryType</code> to drop table type, sets
     * the statement to given by a <code>String</code> value and
     * executes the query already stated.
     * @param query a <code>String</code> containing the accurate
     * query in the format TABLE_NAME or TABLE_ALIAS, which will return
     * the <code>boolean</code> considering the query succeed.
     */
    public boolean dropTable(String query) {
        setQueryType(QueryType.DROP_TABLE);
        setStatement(query);
        return (boolean) execute();
    }
}
