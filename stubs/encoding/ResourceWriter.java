// Stand-in for Glide's ResourceEncoder: strategy() = getEncodeStrategy(options), write() = encode(resource, file, options).
package encoding;

import java.io.File;

public interface ResourceWriter {
    int strategy(EncodeOptions options);

    boolean write(Object data, File file, EncodeOptions options);
}
