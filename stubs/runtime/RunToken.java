// Stand-in for WorkManager's StartStopToken (newer WorkManager): the token of one running work item.
package runtime;

import app.ui3.WorkKey;

public class RunToken {
    public final WorkKey id;

    public RunToken(WorkKey id) {
        this.id = id;
    }
}
