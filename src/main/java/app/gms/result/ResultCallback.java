/*
 * Abstract base for callbacks that carry a fixed status code and handle failure, error, execution
 * against a holder, and listener removal.
 */
package app.gms.result;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.pomodoro.report.ReportManager;

import com.google.android.gms.common.api.Status;

public abstract class ResultCallback {
    public final int statusCode;

    public ResultCallback(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Builds a Status with code 19. Its message is the exception's simple class name, then ": ",
     * then its localized message, which StringBuilder writes as "null" when there is none.
     */
    public static Status fromRemoteException(RemoteException exception) {
        StringBuilder builder = new StringBuilder();
        builder.append(exception.getClass().getSimpleName());
        builder.append(": ");
        builder.append(exception.getLocalizedMessage());
        return new Status(19, builder.toString(), null, null);
    }

    public abstract void onFailure(Status status);

    public abstract void onError(Exception exception);

    public abstract void execute(CompletedTitleViewHolder holder) throws DeadObjectException;

    public abstract void onListenerRemoved(ReportManager client, boolean cancelled);
}
