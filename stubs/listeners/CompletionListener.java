// Stand-in for the gms tasks listener registry's removal callback.
package listeners;

import com.google.android.gms.tasks.Task;

public interface CompletionListener {
    void unregister(Task task);
}
