package app.cache;

import java.io.File;

/**
 * An entry of the cache with its clean and temporary files.
 */
public final class Entry {
    public final DiskLruCache owner;
    public final String            key;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public final long[] lengths;
    public       boolean   readable;
    /**
     * The ongoing edit or null if this entry is not being edited.
     */
    public       Editor currentEditor;

    public Entry(DiskLruCache diskLruCache, String key) {
        this.owner = diskLruCache;
        this.key = key;
        int count = diskLruCache.valueCount;
        File directory = diskLruCache.directory;
        this.lengths = new long[count];
        this.cleanFiles = new File[count];
        this.dirtyFiles = new File[count];
        // For key "a" and two values this yields a.0 and a.0.tmp, then a.1 and a.1.tmp.
        StringBuilder builder = new StringBuilder(key).append('.');
        int length = builder.length();
        for (int i = 0; i < count; i++) {
            builder.append(i);
            this.cleanFiles[i] = new File(directory, builder.toString());
            builder.append(".tmp");
            this.dirtyFiles[i] = new File(directory, builder.toString());
            // Cuts back to "key." so the next index replaces the previous suffix.
            builder.setLength(length);
        }
    }

    /**
     * Returns the lengths of the files in this entry, each preceded by a space.
     */
    public final String joinLengths() {
        // Lengths {3, 10} give " 3 10".
        StringBuilder stringBuilder = new StringBuilder();
        for (long length : this.lengths) {
            stringBuilder.append(' ').append(length);
        }
        return stringBuilder.toString();
    }


}
