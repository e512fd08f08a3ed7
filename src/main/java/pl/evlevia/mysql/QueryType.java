package pl.evlevia.mysql;

/**
 * The type of a <code>SqlQuery</code>. Each element stands for
 * the SQL words that open its statement, its name with the
 * underscore read as a space (INSERT_INTO stands for "INSERT INTO").
 */
public enum QueryType {
    /**
     * executeOn builds its SQL from these names, so renaming an element changes the statement
     * sent.
     */
    SELECT, INSERT_INTO, CREATE_TABLE, DELETE_FROM, UPDATE, DROP_TABLE
}
