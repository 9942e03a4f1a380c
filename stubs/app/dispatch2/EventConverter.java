// Stand-in for Firebase measurement internal: the upload side's converters (bundle to map, evaluator event to event parcel, parameter values, gzip).
package app.dispatch2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b_2;
import com.google.android.gms.internal.measurement.f2_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class EventConverter extends DiagnosticsOwner {
    public EventConverter(DiagnosticsHolder holder) {
        super(holder);
    }

    /** The bundle's entries as a map; with skipInternal set, keys starting with "_" are left out. */
    public static HashMap toParamMap(boolean skipInternal, Bundle bundle) {
        HashMap map = new HashMap();
        for (String key : bundle.keySet()) {
            if (skipInternal && key.startsWith("_")) {
                continue;
            }
            map.put(key, bundle.get(key));
        }
        return map;
    }

    public static EventParcel toEventParcel(b_2 event) {
        Bundle bundle = new Bundle();
        if (event.c != null) {
            for (Object entry : event.c.entrySet()) {
                Map.Entry param = (Map.Entry) entry;
                Object value = param.getValue();
                if (value instanceof Long) {
                    bundle.putLong((String) param.getKey(), (Long) value);
                } else if (value instanceof Double) {
                    bundle.putDouble((String) param.getKey(), (Double) value);
                } else if (value != null) {
                    bundle.putString((String) param.getKey(), String.valueOf(value));
                }
            }
        }
        return new EventParcel(event.a, new EventParams(bundle), "app", event.b);
    }

    public void setParamValue(f2_2 param, Object value) {
        param.value = value;
    }

    public byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        GZIPOutputStream zip = new GZIPOutputStream(output);
        zip.write(data);
        zip.close();
        return output.toByteArray();
    }
}
