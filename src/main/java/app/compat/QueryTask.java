package app.compat;

import java.util.ArrayList;

import binding.StatementBinder;

import functions.DatabaseCallback;

import app.ui.callbacks.MultiRoleCallback;

import sqlite.SqlDatabase;
import sqlite.SqlStatement;

/**
 * Runs one query against the connection passed to execute, then closes the statement. Kind 0 maps
 * rows with DialogCallback.readRecord, kind 1 with RecordReader.read, and any other kind returns a
 * single count.
 */
public final class QueryTask
        implements DatabaseCallback {
    public final int kind;
    public final String query;
    public final MultiRoleCallback database;

    /**
     * This constructor always yields the count mode.
     */
    public QueryTask(String query, MultiRoleCallback database) {
        this.kind = 2;
        this.query = query;
        this.database = database;
    }

    @Override
    public final Object execute(Object args) {
        switch (this.kind) {
            case 0: {
                SqlDatabase sqLiteConnection = (SqlDatabase) args;
                MultiRoleCallback connection = database;
                String sql = query;
                SqlStatement statement = sqLiteConnection.prepare(sql);
                ArrayList rows;
                // The statement is closed in finally, so it is released even when binding or
                // reading throws.
                try {
                    StatementBinder binder;
                    binder = (StatementBinder) connection.binder;
                    binder.bind(statement);
                    rows = new ArrayList<>();
                    while (statement.step()) {
                        rows.add(DialogCallback.readRecord(statement));
                    }
                } finally {
                    statement.close();
                }
                return rows;
            }
            case 1: {
                SqlDatabase sqLiteConnection = (SqlDatabase) args;
                MultiRoleCallback connection = database;
                String sql = query;
                SqlStatement statement = sqLiteConnection.prepare(sql);
                ArrayList rows;
                try {
                    StatementBinder binder;
                    binder = (StatementBinder) connection.binder;
                    binder.bind(statement);
                    rows = new ArrayList<>();
                    while (statement.step()) {
                        rows.add(RecordReader.read(statement));
                    }
                } finally {
                    statement.close();
                }
                return rows;
            }
            default: {
                SqlDatabase sqLiteConnection = (SqlDatabase) args;
                MultiRoleCallback connection = database;
                String sql = query;
                SqlStatement statement = sqLiteConnection.prepare(sql);
                try {
                    StatementBinder binder;
                    binder = (StatementBinder) connection.binder;
                    binder.bind(statement);
                    int count;
                    // The count is the first column of the first row, truncated to int. A query
                    // with no rows gives 0.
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
     * The kind is taken as given; owner is not stored.
     */
    public QueryTask(Object owner, String query, MultiRoleCallback database, int kind) {
        this.kind = kind;
        this.query = query;
        this.database = database;
    }
}
