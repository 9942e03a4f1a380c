/*
 * Task record that can be serialized or passed through a Parcel. Equality depends only on the uuid
 * (ignoring case) and the update timestamp. Writing to a parcel emits the fields in one fixed
 * order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import parcel.ParcelableFactory;

public final class TaskRecord implements Serializable, Parcelable {

    public String title;

    public String uuid;

    public long startTime;

    public int priority;

    public int state;

    public String notes;

    public long updatedAt;

    /**
     * Unparcelling is delegated to a shared factory selected by the constant passed here.
     */
    public static final Creator<TaskRecord> CREATOR = new ParcelableFactory(12);

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TaskRecord) {
            TaskRecord t = (TaskRecord) obj;
            // Two copies of the same task with different updatedAt values are not equal, so an
            // edited record never matches its older copy.
            return this.uuid.equalsIgnoreCase(t.uuid) &&
                   this.updatedAt == t.updatedAt;
        }
        return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order: title, uuid, startTime, priority, state, notes,
        // updatedAt. Any reader must consume the same types in that order.
        dest.writeString(this.title);
        dest.writeString(this.uuid);
        dest.writeLong(this.startTime);
        dest.writeInt(this.priority);
        dest.writeInt(this.state);
        dest.writeString(this.notes);
        dest.writeLong(this.updatedAt);
    }
}
