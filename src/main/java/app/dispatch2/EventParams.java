/*
 * Wraps a Bundle of event parameters so it can be read by key, iterated through
 * EventParamsIterator and written to a Parcel as a safe-parcel object whose bundle sits under
 * field id 2.
 */
package app.dispatch2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Iterator;

/**
 * Parcelable, iterable wrapper around a bundle of event parameters.
 */
public final class EventParams extends AbstractSafeParcelable implements Iterable {
    public static final Parcelable.Creator<EventParams> CREATOR = new CreatorDispatch(1);
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Double getValue() {
        // Bundle.getDouble yields 0.0 when "value" is absent, so a missing value and a real zero
        // look the same here.
        return Double.valueOf(this.bundle.getDouble("value"));
    }

    public final Object get(String str) {
        return this.bundle.get(str);
    }

    public final String getCurrency() {
        return this.bundle.getString("currency");
    }

    @Override
    public final Iterator iterator() {
        return new EventParamsIterator(this);
    }

    public final Bundle copyBundle() {
        return new Bundle(this.bundle);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int x = SafeParcelWriter.beginObjectHeader(parcel);
        // A copy of the bundle is written, so the parcel holds the bundle's state at this moment
        // rather than the live object.
        SafeParcelWriter.writeBundle(parcel, 2, copyBundle(), false);
        SafeParcelWriter.finishObjectHeader(parcel, x);
    }
}
