// Stand-in for Play Core's task completion listener: told when a pending task is done.
package completion;

import tasks.PendingResult;

public interface ResultListener {
    void removeCallback(PendingResult result);
}
