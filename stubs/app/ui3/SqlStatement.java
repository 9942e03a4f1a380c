// Stand-in for WorkManager's generated shared SQL statement (WorkTagDao_Impl): plain holder of the database and statement kind.
package app.ui3;

import androidx.room.RoomDatabase;

public class SqlStatement {
    public final RoomDatabase database;
    public final int kind;

    public SqlStatement(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
