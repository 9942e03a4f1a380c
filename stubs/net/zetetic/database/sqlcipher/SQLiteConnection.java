// Stand-in for SQLCipher's net.zetetic.database.sqlcipher.SQLiteConnection (not served): execute(sql, bindArgs, cancel) runs one statement on the connection's framework database.
package net.zetetic.database.sqlcipher;

import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

public class SQLiteConnection {
    public final SQLiteDatabase database;

    public SQLiteConnection(SQLiteDatabase database) {
        this.database = database;
    }

    public void execute(String sql, Object[] bindArgs, CancellationSignal cancellationSignal) {
        // The cancellation signal is ignored here, unlike in SQLCipher.
        if (bindArgs == null) {
            database.execSQL(sql);
        } else {
            database.execSQL(sql, bindArgs);
        }
    }
}
