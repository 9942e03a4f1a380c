// Stand-in for Alipay SDK's file helper: deletes a file or a whole directory tree.
package files;

import java.io.File;

public final class FileOps {
    private FileOps() {}

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
