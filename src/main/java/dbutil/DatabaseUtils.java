package dbutil;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Runs a DAO block on the database (Room's DBUtil.performBlocking). readOnly picks a reader
 * connection; inTransaction wraps the block in a transaction. The block's result is returned.
 */
public final class DatabaseUtils {
    private DatabaseUtils() {
    }

    /**
     * Blocks the calling thread until the block finishes. The block receives the connection, and
     * its return value is passed through.
     */
    public static <R> R performBlocking(RoomDatabase db, boolean readOnly, boolean inTransaction, Function1<? super SQLiteConnection, ? extends R> block) {
        return DBUtil.performBlocking(db, readOnly, inTransaction, block);
    }
}
