package jc;

import android.content.Context;

import androidx.room.Room;

import com.dallevia.data.room.PomodoroRoomDatabase;

import java.util.Date;

/**
 * Room's Date converter for every date column (stored as epoch milliseconds, null stays NULL), and
 * the one place that opens the app's database.
 */
public final class DateConverter {
    private static volatile PomodoroRoomDatabase database;

    public static Date toDate(Long value) {
        // Null maps to NULL both ways; any other value is epoch milliseconds.
        return value == null ? null : new Date(value);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    /**
     * The single database instance, file "pomodoro.db", opened on first use. Without a context
     * there is no database and null is returned, which callers treat as "nothing stored".
     */
    public static PomodoroRoomDatabase getDatabase(Context context) {
        if (database == null) {
            // A null context matters only before the first open. After that, the open database is
            // returned whatever the context.
            if (context == null) {
                return null;
            }
            // Checked again under the lock, so two first callers open the database only once.
            // volatile makes the finished instance visible to other threads.
            synchronized (DateConverter.class) {
                if (database == null) {
                    // The stores run their queries synchronously from listeners and helpers on the
                    // main thread, so main-thread queries are allowed.
                    database = Room.databaseBuilder(context.getApplicationContext(), PomodoroRoomDatabase.class, "pomodoro.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return database;
    }
}
