// Stand-in for androidx.core's TypefaceCompatUtil.mmap under an invented name: maps a font file read-only.
package app.util;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class H5Utils {
    private H5Utils() {}

    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        // Reads the URI's path as a local file and ignores the context, whereas androidx.core
        // opens the URI through the content resolver.
        try (FileInputStream in = new FileInputStream(uri.getPath()); FileChannel channel = in.getChannel()) {
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }
}
