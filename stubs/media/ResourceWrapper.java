// Stand-in for Glide's GifFrameLoader: its GIF decoder (source) holds the raw GIF data (source.buffer).
package media;

import java.nio.ByteBuffer;

public class ResourceWrapper {
    public final Source source;

    public ResourceWrapper(ByteBuffer data) {
        this.source = new Source(data);
    }

    public static final class Source {
        public final ByteBuffer buffer;

        public Source(ByteBuffer buffer) {
            this.buffer = buffer;
        }
    }
}
