package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/* Stand-in for Room's SupportSQLiteDatabase over Android's own SQLiteDatabase: transactions and queries. */
public final class SqlDatabase {
    public final SQLiteDatabase db;

    public SqlDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public Cursor query(SqlQuery query) {
        return db.rawQuery(query.sql, null);
    }
}
