package com.dallevia.data.room;

import app.compat.EntityInsertAdapter;

/**
 * DAO of the SUBTASK table: the database and the SUBTASK insert adapter. Its queries are the
 * callbacks in app.compat (SqlOperation, EntityQuery, ...) run on db through DBUtil.performBlocking.
 */
public final class SubtaskDao {
    public final PomodoroRoomDatabase_Impl db;

    public final EntityInsertAdapter insertAdapter;

    public SubtaskDao(PomodoroRoomDatabase_Impl db) {
        this.db = db;
        // Built once per DAO, and the database keeps one SubtaskDao, so a single adapter serves
        // all callers.
        this.insertAdapter = new EntityInsertAdapter(6);
    }
}
