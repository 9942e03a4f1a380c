// Stand-in for core's ContentInfoCompat.Compat (R8-merged interface implemented by app.pomodoro.support.DispatchHolder's ContentInfo wrapper role): the parts of a content payload.
package app.loader;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ModelLoaderRegistry {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getContentInfo();
}
