/*
 * Immutable event record (name, params, origin, timestamp) that travels through Android Parcels.
 * One creator class handles both reading and writing. The copy constructor reuses another event's
 * fields with a new timestamp.
 */
package app.dispatch2;

import android.os.Parcel;
import android.os.Parcelable;
import util.ListUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class EventParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator(2);
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    /**
     * params is assigned by reference, so the copy and the source share one EventParams object.
     */
    public EventParcel(EventParcel source, long timestamp) {
        Preconditions.checkNotNull(source);
        this.name = source.name;
        this.params = source.params;
        this.origin = source.origin;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        String paramsText = String.valueOf(this.params);
        // Produces origin=...,name=...,params=...; String.valueOf makes a null params print as
        // null instead of throwing.
        return ListUtils.joinFields("origin=", this.origin, ",name=", this.name, ",params=").append(paramsText).toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        EventParcelCreator.write(this, parcel, flags);
    }

    /**
     * Takes every value as given and, unlike the copy constructor, does no null check.
     */
    public EventParcel(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
