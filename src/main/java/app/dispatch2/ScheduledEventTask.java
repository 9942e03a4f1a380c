/*
 * Deferred consent update that runs as one unit. It stores the settings, records the timestamp,
 * and then applies the settings with count and duration. When the consent comparison flag is on,
 * it ends by notifying the dispatcher with these settings and the fallback settings.
 */
package app.dispatch2;

import com.google.android.gms.internal.measurement.t7_2;

public final class ScheduledEventTask implements Runnable {
    public final EventDispatcher owner;

    public final ConsentSettings event;

    public final long timestamp;

    public final int count;

    public final boolean enabled;

    public final long duration;

    public final ConsentSettings fallbackEvent;

    /**
     * Constructor order is timestamp, count, duration, enabled; swapping the two longs would still
     * compile.
     */
    public ScheduledEventTask(EventDispatcher owner, ConsentSettings event, long timestamp, int count, long duration, boolean enabled, ConsentSettings fallbackEvent) {
        this.owner = owner;
        this.event = event;
        this.timestamp = timestamp;
        this.count = count;
        this.duration = duration;
        this.enabled = enabled;
        this.fallbackEvent = fallbackEvent;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.owner;
        ConsentSettings consent = this.event;
        dispatcher.storeConsent(consent);

        long timestamp = this.timestamp;
        // The timestamp is recorded before applyConsent runs, and duration rather than timestamp
        // is what applyConsent receives.
        dispatcher.recordConsentTimestamp(timestamp, false);
        // Passes true in the position where ScheduledEventOnceTask passes false, with enabled as
        // the last argument.
        EventDispatcher.applyConsent(dispatcher, this.event, this.count, this.duration, true, this.enabled);
        t7_2.a();
        if (((AppMeasurementCore) dispatcher.core).config.getBoolean(null, Flags.CONSENT_COMPARISON)) {
            EventDispatcher.notifyConsentChange(dispatcher, consent, this.fallbackEvent);
        }
    }
}
