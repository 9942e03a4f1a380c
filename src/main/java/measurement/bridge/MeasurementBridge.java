/*
 * Adapts MeasurementApi onto a d1_2 client: each method builds a task object carrying its
 * arguments and passes it to client.b. Setters and logging calls return once the task is passed
 * on. Getters also pass an f0_2 holder, read it back through holder.b and convert the value with
 * f0_2.N to the expected class. Four getters substitute a value when that yields null: an empty
 * list, an empty map, 25 or a locally generated id.
 */
package measurement.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.gms.internal.measurement.x0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import dispatch.MeasurementApi;

// Posts each call to the wrapped measurement client; getters wait for the posted result.
public final class MeasurementBridge implements MeasurementApi {
    /**
     * Every call goes through this one client, and the bridge keeps no other state.
     */
    public final d1_2 client;

    public MeasurementBridge(d1_2 client) {
        this.client = client;
    }

    @Override
    public final String getAppInstanceId() {
        f0_2 holder = new f0_2();
        // The w0_2 tasks differ only by their last int, which here is 0 for the GMP app id, 1 for
        // the app instance id, 2 for the event id, 3 for the screen name and 4 for the app id. The
        // number given to holder.b also varies: 50 here, 500 for the other string getters and the
        // event id, 5000 for user properties, and 10000 for the property limit.
        this.client.b(new w0_2(this.client, holder, 1));
        return (String) f0_2.N(holder.b(50L), String.class);
    }

    @Override
    public final void setUserId(String userId) {
        this.client.b(new v0_2(this.client, userId, 0));
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        this.client.b(new t0_2(this.client, origin, name, params, 0));
    }

    @Override
    public final String getAppId() {
        f0_2 holder = new f0_2();
        this.client.b(new w0_2(this.client, holder, 4));
        return (String) f0_2.N(holder.b(500L), String.class);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        f0_2 holder = new f0_2();
        this.client.b(new t0_2(this.client, origin, name, holder, 1));
        List list = (List) f0_2.N(holder.b(5000L), List.class);
        // A null result becomes the shared immutable empty list, so this method never returns
        // null.
        if (list == null) {
            list = Collections.EMPTY_LIST;
        }
        return list;
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        f0_2 holder = new f0_2();
        this.client.b(new x0_2(this.client, origin, name, includeInternal, holder));
        Bundle bundle = holder.b(5000L);
        // Null or empty results give the immutable empty map. Only Double, Long and String values
        // are copied, so {a=1L, b=true} yields {a=1L}.
        if (bundle == null || bundle.size() == 0) {
            return (Map) Collections.EMPTY_MAP;
        }
        int size = bundle.size();
        HashMap result = new HashMap(size);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Double || value instanceof Long || value instanceof String) {
                result.put(key, value);
            }
        }
        return result;
    }

    @Override
    public final void clearUserId(String userId) {
        // Uses the same v0_2 task as setUserId, with a final argument of 1 instead of 0.
        this.client.b(new v0_2(this.client, userId, 1));
    }

    @Override
    public final int getMaxUserProperties(String name) {
        f0_2 holder = new f0_2();
        this.client.b(new u0_2(this.client, name, holder, 1));
        Integer value = (Integer) f0_2.N(holder.b(10000L), Integer.class);
        if (value == null) {
            // 25 is returned when no value comes back.
            return 25;
        }
        return value;
    }

    @Override
    public final String getCurrentScreenName() {
        f0_2 holder = new f0_2();
        this.client.b(new w0_2(this.client, holder, 3));
        return (String) f0_2.N(holder.b(500L), String.class);
    }

    @Override
    public final void setDefaultEventParameters(Bundle params) {
        this.client.b(new s0_2(this.client, params));
    }

    @Override
    public final void logInternal(String origin, String name, Bundle params) {
        this.client.b(new x0_2(this.client, origin, name, params, true));
    }

    @Override
    public final long generateEventId() {
        f0_2 holder = new f0_2();
        this.client.b(new w0_2(this.client, holder, 2));
        Long value = (Long) f0_2.N(holder.b(500L), Long.class);
        // Without a value from the client, an id is made locally. A Random seeded with wall-clock
        // millis XOR nanoTime gives a long, and the client's field d is incremented and added to
        // it. The sum wraps on overflow, as long addition does.
        if (value == null) {
            d1_2 sdk = this.client;
            sdk.a.getClass();
            long nanoTime = System.nanoTime();
            long seed = System.currentTimeMillis() ^ nanoTime;
            Random rnd = new Random(seed);
            long randomPart = rnd.nextLong();
            long counter = ++sdk.d;
            return randomPart + counter;
        }
        return value;
    }

    @Override
    public final String getGmpAppId() {
        f0_2 holder = new f0_2();
        this.client.b(new w0_2(this.client, holder, 0));
        return (String) f0_2.N(holder.b(500L), String.class);
    }
}
