// Stand-in for Room's connection set-up steps (private in RoomConnectionManager): schema configuration on first open, per-connection pragmas after.
package database;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class ConnectionSetup {
    /**
     * Unlike Room, this sets no journal mode and never creates or migrates the schema.
     */
    public static void configureDatabase(ConnectionManager manager, SQLiteConnection connection) {
        configureConnection(connection);
        manager.isConfigured = true;
    }

    public static void configureConnection(SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA busy_timeout = 3000");
    }
}
