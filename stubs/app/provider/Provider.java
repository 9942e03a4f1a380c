// Stand-in for the device-id provider client role (R8-merged interface implemented by app.pomodoro.support.DispatchHolder): queries the provider and closes the client.
package app.provider;

import android.database.Cursor;
import android.net.Uri;

public interface Provider extends AutoCloseable {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    @Override
    void close();
}
