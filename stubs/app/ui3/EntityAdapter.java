// Stand-in for WorkManager's generated insertion adapter (WorkTagDao_Impl): plain holder of the database and table kind.
package app.ui3;

import androidx.room.RoomDatabase;

public class EntityAdapter {
    public final RoomDatabase database;
    public final int kind;

    public EntityAdapter(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
