// Stand-in for emoji2's MetadataRepo content (the emoji font's metadata buffer).
package app.emoji;

import java.nio.ByteBuffer;

public class EmojiMetadata {
    public final ByteBuffer buffer;

    public EmojiMetadata(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
