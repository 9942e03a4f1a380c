// Stand-in for the Meizu Flyme OpenID SDK client (not served): reports the OpenID provider as unsupported unless the device has it.
package flyme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.google.android.gms.internal.measurement.w3_2;

public class FlymeIdClient {
    private static FlymeIdClient instance;
    public final Object idCache = new IdEntry();
    private Boolean supported;

    public static synchronized FlymeIdClient getInstance() {
        if (instance == null) {
            instance = new FlymeIdClient();
        }
        return instance;
    }

    /** Whether the Flyme OpenID provider is installed (checked again when force is set). */
    public boolean isSupported(Context context, boolean force) {
        if (supported == null || force) {
            try {
                supported = context.getPackageManager().resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null;
            } catch (Exception e) {
                supported = false;
            }
        }
        return supported;
    }

    public void refresh(Context context) {
        supported = null;
    }

    /** Reads (code, expiry, value) from the provider's cursor: columns "code", "expired", "value". */
    public static w3_2 parseResult(Cursor cursor) {
        int code = 0;
        long expired = 0L;
        String value = null;
        if (cursor.moveToFirst()) {
            int codeIndex = cursor.getColumnIndex("code");
            int expiredIndex = cursor.getColumnIndex("expired");
            int valueIndex = cursor.getColumnIndex("value");
            code = codeIndex >= 0 ? cursor.getInt(codeIndex) : 0;
            expired = expiredIndex >= 0 ? cursor.getLong(expiredIndex) : 0L;
            value = valueIndex >= 0 ? cursor.getString(valueIndex) : null;
        }
        return new w3_2(code, value, expired);
    }
}
