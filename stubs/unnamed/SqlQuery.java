package unnamed;

/* Stand-in for Room's SimpleSQLiteQuery: SQL with no arguments; kind is R8's number of the merged query class. */
public final class SqlQuery {
    public final String sql;
    public final int kind;

    public SqlQuery(String sql, int kind) {
        this.sql = sql;
        this.kind = kind;
    }
}
