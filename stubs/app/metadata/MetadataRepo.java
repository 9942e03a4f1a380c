// Stand-in for emoji2's MetadataRepo.create(buffer).
package app.metadata;

import java.nio.ByteBuffer;

import app.emoji.EmojiMetadata;

public final class MetadataRepo {
    private MetadataRepo() {}

    public static EmojiMetadata create(ByteBuffer buffer) {
        // Stores the buffer unparsed, unlike emoji2.
        return new EmojiMetadata(buffer);
    }
}
