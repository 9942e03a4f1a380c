package com.dallevia.data.room;

import app.compat.DeleteAdapter;
import app.compat.EntityInsertAdapter;

/**
 * DAO of the MESSAGE table: the database with the MESSAGE insert and delete adapters. Its queries
 * are the callbacks in app.compat (GroupMemberQuery, EntityQuery, SqlOperation) run on db through
 * DBUtil.performBlocking.
 */
public final class MessageDao {
    public final PomodoroRoomDatabase_Impl db;

    public final EntityInsertAdapter insertAdapter;

    public final DeleteAdapter deleteAdapter;

    public MessageDao(PomodoroRoomDatabase_Impl db) {
        this.db = db;
        // Built once per DAO, and the database keeps one MessageDao, so every caller shares these
        // adapters.
        this.insertAdapter = new EntityInsertAdapter(2);
        this.deleteAdapter = new DeleteAdapter(2);
    }
}
