// Stand-in for Firebase measurement internal: the measurement utilities (permission and manifest checks, event name and parameter checks, replies to bundle receivers).
package app.dispatch2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.l0_2;

import java.util.concurrent.atomic.AtomicLong;

public class UploadManager extends WorkerComponent {
    public final AtomicLong randomIdSeed = new AtomicLong();

    public UploadManager(AppMeasurementCore core) {
        super(core);
    }

    public boolean hasPermission(String permission) {
        return core.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReceiverEnabled(Context context) {
        try {
            return context.getPackageManager().getReceiverInfo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementReceiver"), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isServiceEnabled(Context context) {
        try {
            return context.getPackageManager().getServiceInfo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** An event name must be non-empty, start with a letter and hold only letters, digits and underscores (at most 40). */
    public boolean isValidEventName(String kind, String name) {
        if (TextUtils.isEmpty(name) || name.length() > 40 || !Character.isLetter(name.charAt(0))) {
            core.logger.error.log(kind, "Name is required and must start with a letter. Type, name", name);
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                core.logger.error.log(kind, "Name must consist of letters, digits or _ (underscores). Type, name", name);
                return false;
            }
        }
        return true;
    }

    /** Keeps the parameter types a bundle can carry as event parameters; anything else becomes null. */
    public Object normalizeParam(Object value, String key) {
        if (value instanceof String || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        return null;
    }

    public void putParam(Object value, String key, Bundle bundle) {
        if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value != null) {
            bundle.putString(key, String.valueOf(value));
        }
    }

    public void sendLong(l0_2 receiver, Long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        reply(receiver, bundle);
    }

    public void sendString(String value, l0_2 receiver) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        reply(receiver, bundle);
    }

    public void sendBytes(l0_2 receiver, byte[] value) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("r", value);
        reply(receiver, bundle);
    }

    private void reply(l0_2 receiver, Bundle bundle) {
        try {
            receiver.A(bundle);
        } catch (RemoteException e) {
            core.logger.warn.log(e, "Error returning result to the receiver");
        }
    }

    /** Adds the screen's name, class and id to the event parameters (replacing them when overwrite is set). */
    public static void mergeScreen(ScreenInfo screen, Bundle params, boolean overwrite) {
        if (params == null || screen == null) {
            return;
        }
        if (overwrite || !params.containsKey("_sn")) {
            if (screen.screenName != null) {
                params.putString("_sn", screen.screenName);
            } else {
                params.remove("_sn");
            }
            if (screen.screenClass != null) {
                params.putString("_sc", screen.screenClass);
            } else {
                params.remove("_sc");
            }
            params.putLong("_si", screen.screenId);
        }
    }

    /** Whether the Google or AdMob app id differs from the stored one. */
    public static boolean appIdsChanged(String googleAppId, String storedGoogleAppId, String admobAppId, String storedAdmobAppId) {
        if (!TextUtils.isEmpty(googleAppId) || !TextUtils.isEmpty(storedGoogleAppId)) {
            return !TextUtils.equals(googleAppId, storedGoogleAppId);
        }
        return !TextUtils.equals(admobAppId, storedAdmobAppId);
    }
}
