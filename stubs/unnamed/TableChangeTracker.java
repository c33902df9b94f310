package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/*
 * Stand-in for Room's InvalidationTracker as its refresh task uses it: the database, the flag of
 * a pending refresh, the observers by key, and the statement that clears the flags once read
 * (closer), made with the modification log on first use.
 */
public final class TableChangeTracker {
    public final Database database;
    public final AtomicBoolean refreshPending = new AtomicBoolean();
    public final Observers observers = new Observers();
    public DeferredCloser closer;

    public TableChangeTracker(Database database) {
        this.database = database;
    }

    public boolean ensureInitialized() {
        if (closer == null) {
            SQLiteDatabase db = database.openHelper().writableDatabase().db;
            db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            closer = new DeferredCloser(db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1"));
        }
        // Always true, where Room gives false while the database is closed or the tracker is not
        // set up.
        return true;
    }

    /** Room's database: its close lock, its open helper and queries. */
    public static class Database {
        public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
        private final OpenHelper helper;

        public Database(SQLiteDatabase db) {
            helper = new OpenHelper(new SqlDatabase(db));
        }

        public OpenHelper openHelper() {
            return helper;
        }

        public Cursor query(SqlQuery query) {
            // Skips Room's main-thread and transaction checks.
            return helper.writableDatabase().query(query);
        }
    }

    /** Room's open helper over a database already open. */
    public static final class OpenHelper {
        private final SqlDatabase writable;

        OpenHelper(SqlDatabase writable) {
            this.writable = writable;
        }

        public SqlDatabase writableDatabase() {
            return writable;
        }
    }

    /** Room's observer map: observers by key, iterated safely while it changes. */
    public static final class Observers extends LinkedHashMap<Object, TableObserverEntry> implements Iterable<Map.Entry<Object, TableObserverEntry>> {
        @Override
        public Iterator<Map.Entry<Object, TableObserverEntry>> iterator() {
            return new SafeMapIterator<>(this);
        }
    }
}
