/*
 * createOpenDelegate supplies the PomodoroDatabaseDelegate that creates and checks the schema.
 * createInvalidationTracker watches the 8 tables so observers learn of changes, and clearAllTables
 * empties the same tables. Each DAO accessor creates its DAO lazily with double-checked locking
 * and then keeps it, so all callers share one instance per database.
 */
package com.dallevia.data.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import app.compat.DialogCallback;
import app.compat.FormBuilder;
import app.compat.MultiHolder;
import app.compat.ReplyDao;
import app.compat.TypedArrayHelper;
import app.compat.ViewStateHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jc.PomodoroDatabaseDelegate;

/**
 * Room's implementation of PomodoroRoomDatabase: the open delegate that creates and checks the
 * schema, the invalidation tracker over the 8 tables, and one DAO of each kind, created on first
 * use.
 */
public final class PomodoroRoomDatabase_Impl extends PomodoroRoomDatabase {
    /**
     * The DAO fields are volatile so that the unlocked null check in each accessor sees a fully
     * constructed DAO, even if another thread published it.
     */
    private volatile FormBuilder _projectDao;

    private volatile MultiHolder _taskDao;

    private volatile SubtaskDao _subtaskDao;

    private volatile DialogCallback _pomodoroDao;

    private volatile ReplyDao _eventDao;

    private volatile TypedArrayHelper _groupDao;

    private volatile ViewStateHolder _groupUserDao;

    private volatile MessageDao _messageDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new PomodoroDatabaseDelegate(this);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no full-text shadow tables and no views, so both maps are empty.
        final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PROJECT", "TASK", "SUBTASK", "POMODORO", "PLANED_EVENT", "GROUP2", "GROUP_USER", "MESSAGE");
    }

    @Override
    public void clearAllTables() {
        // false tells Room the schema has no foreign keys, so it does not defer foreign-key checks
        // while deleting.
        super.performClear(false, "PROJECT", "TASK", "SUBTASK", "POMODORO", "PLANED_EVENT", "GROUP2", "GROUP_USER", "MESSAGE");
    }

    /**
     * Lets the open delegate (in another package) register the invalidation tracker on a newly
     * opened connection; RoomDatabase's own method is protected.
     */
    public final void internalInitInvalidationTracker(Object connection) {
        // The cast throws ClassCastException if the argument is not a SQLiteConnection.
        internalInitInvalidationTracker((SQLiteConnection) connection);
    }

    @Override
    public FormBuilder projectDao() {
        // Once the DAO exists, this fast path returns it without locking.
        if (_projectDao != null) {
            return _projectDao;
        } else {
            // The second null check inside the lock means that two threads which both saw null
            // still create only one DAO.
            synchronized (this) {
                if (_projectDao == null) {
                    _projectDao = new FormBuilder(this);
                }
                return _projectDao;
            }
        }
    }

    @Override
    public MultiHolder taskDao() {
        // The other accessors use the same double-checked creation as projectDao.
        if (_taskDao != null) {
            return _taskDao;
        } else {
            synchronized (this) {
                if (_taskDao == null) {
                    _taskDao = new MultiHolder(this);
                }
                return _taskDao;
            }
        }
    }

    @Override
    public SubtaskDao subtaskDao() {
        if (_subtaskDao != null) {
            return _subtaskDao;
        } else {
            synchronized (this) {
                if (_subtaskDao == null) {
                    _subtaskDao = new SubtaskDao(this);
                }
                return _subtaskDao;
            }
        }
    }

    @Override
    public DialogCallback pomodoroDao() {
        if (_pomodoroDao != null) {
            return _pomodoroDao;
        } else {
            synchronized (this) {
                if (_pomodoroDao == null) {
                    _pomodoroDao = new DialogCallback(this);
                }
                return _pomodoroDao;
            }
        }
    }

    @Override
    public ReplyDao eventDao() {
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized (this) {
                if (_eventDao == null) {
                    _eventDao = new ReplyDao(this);
                }
                return _eventDao;
            }
        }
    }

    @Override
    public TypedArrayHelper groupDao() {
        if (_groupDao != null) {
            return _groupDao;
        } else {
            synchronized (this) {
                if (_groupDao == null) {
                    _groupDao = new TypedArrayHelper(this);
                }
                return _groupDao;
            }
        }
    }

    @Override
    public ViewStateHolder groupUserDao() {
        if (_groupUserDao != null) {
            return _groupUserDao;
        } else {
            synchronized (this) {
                if (_groupUserDao == null) {
                    _groupUserDao = new ViewStateHolder(this);
                }
                return _groupUserDao;
            }
        }
    }

    @Override
    public MessageDao messageDao() {
        if (_messageDao != null) {
            return _messageDao;
        } else {
            synchronized (this) {
                if (_messageDao == null) {
                    _messageDao = new MessageDao(this);
                }
                return _messageDao;
            }
        }
    }
}
