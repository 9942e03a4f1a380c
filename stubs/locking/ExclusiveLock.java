// Stand-in for Room's ExclusiveLock internals: an in-process lock per file name and, across processes, a file lock on "<name>.lck".
package locking;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Only sets up the shared per-name lock and an unheld file lock; Room's version also has lock()
 * and unlock() to take and release both.
 */
public class ExclusiveLock {
    private static final HashMap<String, ReentrantLock> LOCKS = new HashMap<>();

    public static class FileLock {
        public final String path;
        public Object channel;

        public FileLock(String path) {
            this.path = path;
        }

        public void lock() throws IOException {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            FileChannel opened = new FileOutputStream(file).getChannel();
            channel = opened;
            opened.lock();
        }
    }

    public final ReentrantLock lock;
    public final FileLock fileLock;

    public ExclusiveLock(String name, boolean processLock) {
        synchronized (LOCKS) {
            ReentrantLock existing = LOCKS.get(name);
            if (existing == null) {
                existing = new ReentrantLock();
                LOCKS.put(name, existing);
            }
            lock = existing;
        }
        fileLock = processLock ? new FileLock(name + ".lck") : null;
    }
}
