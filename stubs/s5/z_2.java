// Stand-in for Glide's VideoDecoder.MediaMetadataRetrieverInitializer under its R8 name (s5.z_2): d(retriever, data) = initialize(retriever, data), points the retriever at the data source.
package s5;

import android.media.MediaMetadataRetriever;

public interface z_2 {
    void d(MediaMetadataRetriever retriever, Object data);
}
