package com.dallevia.data.room;

import androidx.room.RoomDatabase;

import app.compat.DialogCallback;
import app.compat.FormBuilder;
import app.compat.MultiHolder;
import app.compat.ReplyDao;
import app.compat.TypedArrayHelper;
import app.compat.ViewStateHolder;

/**
 * The app's Room database (version 1): tables PROJECT, TASK, SUBTASK, POMODORO, PLANED_EVENT,
 * GROUP2, GROUP_USER and MESSAGE, created by jc.PomodoroDatabaseDelegate. Each DAO holds the
 * database and its table's insert adapter; the queries are the callbacks in app.compat run through
 * DBUtil.performBlocking. Opened through jc.DateConverter.getDatabase(context).
 */
public abstract class PomodoroRoomDatabase extends RoomDatabase {
    /**
     * Each getter returns the single DAO that PomodoroRoomDatabase_Impl creates on first use, so
     * asking again returns the same object.
     */
    public abstract FormBuilder projectDao();

    public abstract MultiHolder taskDao();

    public abstract SubtaskDao subtaskDao();

    public abstract DialogCallback pomodoroDao();

    public abstract ReplyDao eventDao();

    public abstract TypedArrayHelper groupDao();

    public abstract ViewStateHolder groupUserDao();

    public abstract MessageDao messageDao();
}
