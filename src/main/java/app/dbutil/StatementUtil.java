package app.dbutil;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/** Index of a named result column of a prepared statement, or -1 when the result lacks it. */
public final class StatementUtil {
    private StatementUtil() {
    }

    /**
     * Lookup is by name, so the statement's column order may change freely.
     */
    public static int columnIndex(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndex(statement, name);
    }
}
