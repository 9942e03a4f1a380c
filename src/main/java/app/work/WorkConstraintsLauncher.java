/*
 * Starts a TrackingJob for a request under a new job handle from TaskWrapper.newJob(), and hands
 * that handle back to the caller. The scope the job runs in combines the caller's TaskContext with
 * that handle.
 */
package app.work;

import app.core.AppDispatcher;

import app.ui3.RequestKey;

import app.tracking.LoadLogger;
import app.tracking.TrackingJob;

import app.task.ScheduleHelper;
import app.task.TaskContext;
import app.task.TaskWrapper;

import app.collection.CollectionUtils;

public abstract class WorkConstraintsLauncher {

    static
    {
        // Runs once at class load: defaultFlags is fixed at 0, and the result of
        // LoadLogger.createTag is not kept.
        defaultFlags = 0;
        LoadLogger.createTag("WorkConstraintsTracker");
    }

    public static final int defaultFlags;

    // Launches a tracking job for the request and returns the job that controls it
    public final static ScheduleHelper startTracking(final AppDispatcher dispatcher,
     final RequestKey requestKey,
     final TaskContext taskContext,
     final AnimatableView layoutBinder)
    {
        final ScheduleHelper taskWrapper=TaskWrapper.newJob();
        final TrackingJob trackingJob=new TrackingJob(dispatcher,
         requestKey,
         layoutBinder,
         null);
        // Because the scope combines taskContext with taskWrapper, the handle returned below is
        // part of the context trackingJob is launched under.
        TaskWrapper.launch(TaskWrapper.newScope(
         CollectionUtils.combine(taskContext,taskWrapper)),
         null,
         trackingJob,
         3);
        return taskWrapper;
    }

}
