// Stand-in for Room's RoomConnectionManager state (private in Room 2.7): configuration, whether the schema is configured or being initialised, and the open callback.
package database;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;

public class ConnectionManager {
    public static class Configuration {
        public Context context;
        public RoomDatabase.JournalMode journalMode;
    }

    public interface OpenCallback {
        void onOpen(SQLiteConnection connection);
    }

    public Configuration configuration = new Configuration();
    public boolean isConfigured;
    public boolean isInitializing;
    public OpenCallback openCallback;
}
