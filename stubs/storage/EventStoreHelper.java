// Stand-in for datatransport's SchemaManager (SQLiteOpenHelper of the event store; unreached library code).
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EventStoreHelper extends SQLiteOpenHelper {
    public static int schemaVersion = 5;

    public EventStoreHelper(int version, Context context, String name) {
        super(context, name, null, version);
    }

    /**
     * Creates no tables here, unlike datatransport's SchemaManager, which creates the event store
     * tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
