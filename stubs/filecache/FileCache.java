// Stand-in for the image loader's disk cache interface as app.task.helper.AppHelper implements it: the cached file of a key, and the notice that a download was written.
package filecache;

import java.io.File;

import app.compat.TaskQueryBuilder;
import keys.CacheKey;

public interface FileCache {
    File getFile(CacheKey key);

    void onDownloaded(CacheKey key, TaskQueryBuilder writer);
}
