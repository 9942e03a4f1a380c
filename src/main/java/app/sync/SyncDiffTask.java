/*
 * Checks a five-group local snapshot against the current entities. The groups are projects, tasks,
 * subtasks, pomodoros and schedules, and each one is looked up by its key. An entity that exists
 * and is not yet flagged is compared with a freshly built map of itself. A match sets the flag and
 * persists the entity; a mismatch marks its group as changed. Afterwards the pending list may gain
 * one follow-up, and when retries is positive the stored change sets go on to
 * owner.parseSyncItems.
 */
package app.sync;

import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;

import app.support.TaskStatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.compat.DialogCallback;
import app.compat.GroupMemberQuery;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import jc.DateConverter;

import androidx.room.util.DBUtil;

import app.runner.DispatchRunnable;

import app.support2.HttpRequest;

import app.model.EventRecord;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;

/**
 * Compares the snapshot in {@code whiteData} with the current local entities. Entities that still
 * match are marked {@code synced = true}; if any differ, a follow-up action is queued.
 */
public final class SyncDiffTask implements Runnable {
    public final SyncManager2 owner;
    /**
     * first to fifth are maps keyed by project name, then by task, subtask, pomodoro and reminder
     * uuid, in that order.
     */
    public final HttpRequest changes;
    public final ObjectMapper mapper;
    /**
     * Shared list that this task appends to and then hands on to parseSyncItems.
     */
    public final ArrayList pending;
    /**
     * Only a positive value leads to the parseSyncItems call; zero or a negative value ends the
     * task after the diff.
     */
    public final int retries;
    /**
     * These JSON change sets are not read here; they are forwarded unchanged to parseSyncItems.
     */
    public final JsonNode projectUpdates;
    public final JsonNode taskUpdates;
    public final JsonNode subtaskUpdates;
    public final JsonNode pomodoroUpdates;
    public final JsonNode scheduleUpdates;

    /**
     * pendingSyncDirection is stored as retries and whiteData as changes; all references are kept
     * as given.
     */
    public SyncDiffTask(SyncManager2 owner, HttpRequest whiteData, ArrayList pendingSyncItems, int pendingSyncDirection,
            ObjectMapper json, JsonNode projectsChangeSet, JsonNode tasksChangeSet, JsonNode subtasksChangeSet,
            JsonNode pomodorosChangeSet, JsonNode scheduleItemsChangeSet) {
        this.owner = owner;
        this.changes = whiteData;
        this.pending = pendingSyncItems;
        this.retries = pendingSyncDirection;
        this.mapper = json;
        this.projectUpdates = projectsChangeSet;
        this.taskUpdates = tasksChangeSet;
        this.subtaskUpdates = subtasksChangeSet;
        this.pomodoroUpdates = pomodorosChangeSet;
        this.scheduleUpdates = scheduleItemsChangeSet;
    }

    @Override
    public final void run() {
        TaskStatistics taskStatistics = TaskStatistics.getInstance();
        HttpRequest changes = this.changes;
        Map projects = (Map) changes.first;
        // Fails fast before the loops, since taskStatistics is later passed to toTaskMap.
        Objects.requireNonNull(taskStatistics);

        boolean hasProjects = false;
        for (Map.Entry projectEntry : (Set<Map.Entry>) projects.entrySet()) {
            Project project = TaskStatistics.getProjectByName((String) projectEntry.getKey());
            // Entities that are absent locally or already flagged are skipped and never count as
            // changed.
            if (project != null && !project.sync) {
                // Map.equals compares entry by entry, so only an exact match of every key and
                // value with the rebuilt map counts. Example: if task A matches but task B
                // differs, A is flagged and saved, and B sets hasTasks.
                if (((Map) projectEntry.getValue()).equals(HttpRequest.toProjectMap(project))) {
                    project.sync = true;
                    TaskStatistics.markProjectDirty(project);
                    // continue skips the changed flag, so a group is marked changed only by an
                    // entity that is unflagged and differs.
                    continue;
                }
                hasProjects = true;
            }
        }
        boolean hasTasks = false;
        for (Map.Entry taskEntry : (Set<Map.Entry>) ((Map) changes.second).entrySet()) {
            Task2 task = TaskStatistics.getTaskByUuid((String) taskEntry.getKey());
            if (task != null && !task.synced) {
                if (((Map) taskEntry.getValue()).equals(HttpRequest.toTaskMap(taskStatistics, task))) {
                    task.synced = true;
                    TaskStatistics.saveTask(task);
                    continue;
                }
                hasTasks = true;
            }
        }
        boolean hasSubtasks = false;
        for (Map.Entry subtaskEntry : (Set<Map.Entry>) ((Map) changes.third).entrySet()) {
            Subtask subtask = TaskStatistics.getSubtaskByUuid((String) subtaskEntry.getKey());
            if (subtask != null && !subtask.synced) {
                if (((Map) subtaskEntry.getValue()).equals(HttpRequest.toCheckItemMap(subtask))) {
                    subtask.synced = true;
                    TaskStatistics.saveSubtask(subtask);
                    continue;
                }
                hasSubtasks = true;
            }
        }
        boolean hasPomodoros = false;
        for (Map.Entry pomodoroEntry : (Set<Map.Entry>) ((Map) changes.fourth).entrySet()) {
            PomodoroRecord pomodoro = TaskStatistics.getPomodoroByUuid((String) pomodoroEntry.getKey());
            // For pomodoros the flag is finished, and the record is written straight to Room
            // instead of through TaskStatistics.
            if (pomodoro != null && !pomodoro.finished) {
                if (((Map) pomodoroEntry.getValue()).equals(HttpRequest.toPomodoroMap(pomodoro))) {
                    pomodoro.finished = true;
                    List pomodoros = Collections.singletonList(pomodoro);
                    if (pomodoros != null && !pomodoros.isEmpty()) {
                        PomodoroRoomDatabase db = DateConverter.getDatabase(BaseApplication.context);
                        // If no database is returned, the flag changes in memory only.
                        if (db != null) {
                            DialogCallback dao = db.pomodoroDao();
                            // Runs GroupMemberQuery with code 9 on the single-record list,
                            // blocking against the database held by the DAO.
                            DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.first, false, true,
                                    new GroupMemberQuery(dao, 9, pomodoros));
                        }
                    }
                    continue;
                }
                hasPomodoros = true;
            }
        }
        boolean hasSchedules = false;
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) changes.fifth).entrySet()) {
            EventRecord schedule = TaskStatistics.getReminderByUuid((String) entry.getKey());
            // For schedules the flag checked and set is active.
            if (schedule != null && !schedule.active) {
                if (((Map) entry.getValue()).equals(HttpRequest.toIntervalMap(schedule))) {
                    schedule.active = true;
                    TaskStatistics.saveReminder(schedule);
                    continue;
                }
                hasSchedules = true;
            }
        }
        SyncManager2 owner = this.owner;
        ArrayList pending = this.pending;
        // Only one DispatchRunnable with code 23 is queued, however many groups or entities
        // differ.
        if (hasProjects || hasTasks || hasSubtasks || hasPomodoros || hasSchedules) {
            pending.add(new DispatchRunnable(23, owner));
        }
        int retries = this.retries;
        // parseSyncItems receives the same pending list after any DispatchRunnable has already
        // been added to it.
        if (retries > 0) {
            owner.parseSyncItems(retries, mapper, projectUpdates, taskUpdates, subtaskUpdates, pomodoroUpdates,
                    scheduleUpdates, pending);
        }
    }
}
