package unnamed;

import android.database.sqlite.SQLiteStatement;

/* Stand-in for the invalidation tracker's cleanup statement: release() clears the invalidated flags just read. */
public final class DeferredCloser {
    public final SQLiteStatement statement;

    public DeferredCloser(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void release() {
        statement.executeUpdateDelete();
    }
}
