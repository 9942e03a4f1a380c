// Stand-in for datatransport's SQLiteEventStore: its database, clock and a query over the stored events (the stand-in stores none).
package storage;

import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;

public class StorageController {
    public final Clock clock = new Clock();
    private SQLiteDatabase database;

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            // Creates an in-memory database with only these two tables, whereas the real
            // SQLiteEventStore opens its on-disk event schema.
            database = SQLiteDatabase.create(null);
            database.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)");
            database.execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms BIGINT)");
        }
        return database;
    }

    public Iterable query(Object function) {
        return Collections.emptyList();
    }

    public static class Clock {
        public long getTime() {
            return System.currentTimeMillis();
        }
    }
}
