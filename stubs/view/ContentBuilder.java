// Stand-in for androidx.core's private ContentInfoCompat.BuilderCompat: builds the content payload handed to a view (link URI, extras).
package view;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    void setFlags(int flags);

    Object build();
}
