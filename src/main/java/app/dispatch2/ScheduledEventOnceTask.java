/*
 * Deferred consent update run later as one unit. It stores the new settings on the dispatcher and
 * applies them with the given code and time. When the consent comparison flag is on, it then
 * notifies the dispatcher with these settings and the fallback settings.
 */
package app.dispatch2;

import com.google.android.gms.internal.measurement.t7_2;

public final class ScheduledEventOnceTask implements Runnable {
    public final EventDispatcher owner;

    public final ConsentSettings event;

    public final int code;

    public final long time;

    public final boolean flag;

    public final ConsentSettings fallbackEvent;

    public ScheduledEventOnceTask(EventDispatcher owner, ConsentSettings event, int code, long time, boolean flag, ConsentSettings fallbackEvent) {
        this.owner = owner;
        this.event = event;
        this.code = code;
        this.time = time;
        this.flag = flag;
        this.fallbackEvent = fallbackEvent;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.owner;
        ConsentSettings consent = this.event;
        dispatcher.storeConsent(consent);

        boolean flag = this.flag;
        // Unlike ScheduledEventTask, this records no consent timestamp first and passes false in
        // the position where that task passes true.
        EventDispatcher.applyConsent(dispatcher, this.event, this.code, this.time, false, flag);
        t7_2.a();
        Flag comparisonFlag = Flags.CONSENT_COMPARISON;
        // The comparison step reads the flag at run time, not when the task was built.
        if (((AppMeasurementCore) dispatcher.core).config.getBoolean(null, comparisonFlag)) {
            EventDispatcher.notifyConsentChange(dispatcher, consent, this.fallbackEvent);
        }
    }
}
