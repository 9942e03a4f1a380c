package util;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/**
 * Column lookup for the Room query callbacks: the index of a named column in a prepared statement's
 * result, failing when the column is missing.
 */
public final class CursorUtil {
    public static int getColumnIndex(SQLiteStatement statement, String name) {
        // Throws instead of returning -1, so a missing or renamed column fails at the first query.
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
