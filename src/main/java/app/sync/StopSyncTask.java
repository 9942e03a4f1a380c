/*
 * Casts the owner listener's target to SyncManager2 and calls scheduleDelayedSync on it. Both
 * branches of the switch do the same thing, so kind does not change the result.
 */
package app.sync;

import app.event.EventClickListener;

public final class StopSyncTask implements Runnable {
    public final int kind;
    public final EventClickListener owner;

    public StopSyncTask(EventClickListener owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Throws ClassCastException if target is not a SyncManager2.
                SyncManager2 owner = (SyncManager2) this.owner.target;
                owner.scheduleDelayedSync();
            }
            break;
        default: {
                SyncManager2 owner = (SyncManager2) this.owner.target;
                owner.scheduleDelayedSync();
            }
        }
    }
}
