// Stand-in for Firebase measurement internal: the measurement database (an in-memory SQLite database with the two tables the tree writes).
package app.dispatch2;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class EventDatabase extends DiagnosticsOwner {
    private SQLiteDatabase database;

    public EventDatabase(DiagnosticsHolder holder) {
        super(holder);
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.execSQL("CREATE TABLE queue (app_id TEXT NOT NULL, data BLOB NOT NULL, retry_count INTEGER)");
            database.execSQL("CREATE TABLE default_event_params (app_id TEXT NOT NULL, parameters BLOB NOT NULL, PRIMARY KEY (app_id))");
        }
        return database;
    }

    public void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
    }

    public void incrementRetryCount(List rowIds) {
        for (Object rowId : rowIds) {
            getDatabase().execSQL("UPDATE queue SET retry_count = IFNULL(retry_count, 0) + 1 WHERE rowid = ?", new Object[]{rowId});
        }
    }

    /** Nothing is left over from an earlier run to clean up. */
    public void onReady() {
    }
}
