// Stand-in for androidx.core's ContentInfoCompat API-31 builder helpers (private) under their R8 name: wrap the platform ContentInfo.Builder.
package a8;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class j0_2 {
    private j0_2() {}

    public static ContentInfo.Builder f(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void o(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void p(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void n(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
