/*
 * Runs one SQL query on a given SQLite connection as a function object. The query text and the
 * RoomRawQuery that supplies the binding function are fixed at construction; invoke prepares the
 * statement, binds arguments, steps through rows and closes the statement in a finally block. The
 * kind picks the result: 0 gives a list of PomodoroRecord rows, 1 a list of MultiHolder rows, and
 * any other value the first column of the first row as an int.
 */
package app.compat;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class QueryTask
        implements Function1<Object, Object> {
    public final int kind;
    public final String query;
    public final RoomRawQuery database;

    public QueryTask(String query, RoomRawQuery database) {
        // This form sets kind 2, so invoke returns a count.
        this.kind = 2;
        this.query = query;
        this.database = database;
    }

    @Override
    public final Object invoke(Object args) {
        switch (this.kind) {
            case 0: {
                SQLiteConnection sqLiteConnection = (SQLiteConnection) args;
                RoomRawQuery connection = database;
                String sql = query;
                SQLiteStatement statement = sqLiteConnection.prepare(sql);
                ArrayList rows;
                try {
                    Function1 binder;
                    // Arguments are bound through the query's binding function before the first
                    // step call.
                    binder = (Function1) connection.getBindingFunction();
                    binder.invoke(statement);
                    rows = new ArrayList<>();
                    while (statement.step()) {
                        rows.add(DialogCallback.readRecord(statement));
                    }
                } finally {
                    // Closing in finally releases the statement even when binding or row mapping
                    // throws.
                    statement.close();
                }
                return rows;
            }
            case 1: {
                SQLiteConnection sqLiteConnection = (SQLiteConnection) args;
                RoomRawQuery connection = database;
                String sql = query;
                SQLiteStatement statement = sqLiteConnection.prepare(sql);
                ArrayList rows;
                try {
                    Function1 binder;
                    binder = (Function1) connection.getBindingFunction();
                    binder.invoke(statement);
                    rows = new ArrayList<>();
                    while (statement.step()) {
                        rows.add(MultiHolder.fromCursor(statement));
                    }
                } finally {
                    statement.close();
                }
                return rows;
            }
            default: {
                SQLiteConnection sqLiteConnection = (SQLiteConnection) args;
                RoomRawQuery connection = database;
                String sql = query;
                SQLiteStatement statement = sqLiteConnection.prepare(sql);
                try {
                    Function1 binder;
                    binder = (Function1) connection.getBindingFunction();
                    binder.invoke(statement);
                    int count;
                    // Only the first row is read: a SELECT COUNT(*) returning 5 gives 5, and no
                    // row at all gives 0. The long is narrowed to int.
                    if (statement.step()) {
                        count = (int) statement.getLong(0);
                    } else {
                        count = 0;
                    }
                    return count;
                } finally {
                    statement.close();
                }
            }
        }
    }

    /**
     * owner is not stored; only kind, query and database are kept.
     */
    public QueryTask(Object owner, String query, RoomRawQuery database, int kind) {
        this.kind = kind;
        this.query = query;
        this.database = database;
    }
}
