/*
 * Parcelable snapshot of a kind, a CalendarDate and two counts. writeToParcel writes them in this
 * order: the kind as an int, the date as a Serializable, then remaining and then total. The reader
 * produced by ParcelableFactory(6) must consume them in that same order.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.ldf.calendar.model.CalendarDate;
import parcel.ParcelableFactory;
import util.Strings;

public final class ParcelState implements Parcelable {
    public static final Parcelable.Creator<ParcelState> CREATOR = new ParcelableFactory(6);
    public CalendarDate data;
    public int kind;
    public int remaining;
    public int total;

    public ParcelState(int kind, CalendarDate data, int remaining, int total) {
        this.kind = kind;
        this.data = data;
        this.remaining = remaining;
        this.total = total;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int kind = this.kind;
        // A kind of 0 means none and is written as -1.
        parcel.writeInt(kind == 0 ? -1 : Strings.ordinal(kind));
        parcel.writeSerializable(this.data);
        parcel.writeInt(this.remaining);
        parcel.writeInt(this.total);
    }

    public ParcelState() {}
}
