/*
 * Calls AppHelper.clearPending with this observer's own type whenever the observed content
 * changes, but only once an owner is set.
 */
package app.task.helper;

import android.database.ContentObserver;
import android.os.Handler;

public final class SqlObserver extends ContentObserver {
    public int type;
    public AppHelper owner;

    @Override
    public final void onChange(boolean selfChange) {
        if (this.owner != null) {
            AppHelper.clearPending(this.type);
        }
    }

    public SqlObserver(Handler handler) {
        super(handler);
    }
}
