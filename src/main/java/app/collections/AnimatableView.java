package app.collections;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Static helpers R8 gathered here; execSQL runs one SQL statement (schema creation, drops) on a
 * Room connection.
 */
public final class AnimatableView {
    /**
     * A direct pass-through; a failing statement throws to the caller.
     */
    public static void execSQL(SQLiteConnection db, String sql) {
        SQLite.execSQL(db, sql);
    }
}
