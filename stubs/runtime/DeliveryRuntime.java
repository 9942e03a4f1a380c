// Stand-in for datatransport's TransportRuntime (not served): initialized once, it hands out transport factories. Nothing is uploaded: events sent through its transports are logged (tag "Transport") and dropped.
package runtime;

import android.content.Context;
import android.util.Log;

import destination.UploadDestination;
import factory.CompletedTitleViewHolder;

public class DeliveryRuntime {
    private static volatile DeliveryRuntime instance;
    public final Context context;

    private DeliveryRuntime(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (DeliveryRuntime.class) {
                if (instance == null) {
                    instance = new DeliveryRuntime(context.getApplicationContext());
                }
            }
        }
    }

    public static DeliveryRuntime getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    public CompletedTitleViewHolder newFactory(UploadDestination destination) {
        return new CompletedTitleViewHolder(destination.name, this);
    }

    public void send(PolicyPresenter context, Object event) {
        Log.d("Transport", "dropped event for " + context.backendName + ": " + event);
    }
}
