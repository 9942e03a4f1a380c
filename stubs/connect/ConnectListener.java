// Stand-in for a content-provider client wrapper interface (close, query) as app.dispatch4.ToastHelper implements it.
package connect;

import android.database.Cursor;
import android.net.Uri;

public interface ConnectListener {
    void close();

    Cursor query(Uri uri, String[] projection, String[] selectionArgs);
}
