/*
 * Completes a TaskCompletion from work done against a CompletedTitleViewHolder. Failures and
 * errors become exceptions on the task. Execution sets a Boolean result depending on whether
 * holder.pendingResults held a non-null value under the null key. execute wraps runExecute so
 * remote failures are turned into a Status and reported through onFailure.
 */
package app.gms.result;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.pomodoro.report.ReportManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import logging.Logger;

import tasks.TaskCompletion;

import features.Feature;

public final class TaskStatusCallback extends BaseResultCallback {

    public final TaskCompletion taskSource;

    public TaskStatusCallback(TaskCompletion taskSource) {
        // Passes status code 4 to the base class.
        super(4);
        this.taskSource = taskSource;
    }

    @Override
    public final void onFailure(Status status) {
        // Wraps the Status in an ApiException so the task fails with an exception that carries the
        // status.
        ApiException exception = new ApiException(status);
        taskSource.setException(exception);
    }

    @Override
    public final void onError(Exception exception) {
        taskSource.setException(exception);
    }

    @Override
    public final void execute(CompletedTitleViewHolder holder) throws DeadObjectException {
        try {
            runExecute(holder);
        } catch (DeadObjectException e) {
            // The dead-connection case is reported to the task and then rethrown, so the caller
            // also sees it. Other RemoteExceptions are only reported, and runtime exceptions go
            // straight to the task.
            onFailure(fromRemoteException(e));
            throw e;
        } catch (RemoteException e) {
            onFailure(fromRemoteException(e));
        } catch (RuntimeException e) {
            taskSource.setException(e);
        }
    }

    @Override
    public final void onListenerRemoved(ReportManager client, boolean cancelled) {
    }

    /**
     * Uses remove rather than get, so the entry is consumed and a second run completes with FALSE.
     */
    public final void runExecute(CompletedTitleViewHolder holder) throws RemoteException {
        // An absent or null entry under the null key completes the task with FALSE; otherwise a
        // trace is logged and the task completes with TRUE.
        if (holder.pendingResults.remove(null) == null) {
            taskSource.setResult(Boolean.FALSE);
            return;
        }
        Logger.trace();
        taskSource.setResult(Boolean.TRUE);
    }

    @Override
    public final boolean canExecute(CompletedTitleViewHolder holder) {
        if (holder.pendingResults.get(null) == null) {
            return false;
        }
        Logger.trace();
        return false;
    }

    @Override
    public final Feature[] getAvailableFeatures(CompletedTitleViewHolder holder) {
        if (holder.pendingResults.get(null) == null) {
            return null;
        }
        Logger.trace();
        return null;
    }
}
