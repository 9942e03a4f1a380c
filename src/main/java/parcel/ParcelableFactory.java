package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.calendar.ParcelState;
import app.model.TaskRecord;

/**
 * The Parcelable.Creator shared by several Parcelables; kind picks which one it reads. Each case
 * reads the fields in the order that class's writeToParcel writes them.
 */
public final class ParcelableFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (this.kind) {
            case 6: {
                // -1 stands for no kind (0); any other value is the kind's ordinal.
                int ordinal = in.readInt();
                com.ldf.calendar.model.CalendarDate date = (com.ldf.calendar.model.CalendarDate) in.readSerializable();
                int remaining = in.readInt();
                int total = in.readInt();
                return new ParcelState(ordinal == -1 ? 0 : ordinal + 1, date, remaining, total);
            }
            default: {
                // Reads must follow the writer's order exactly; one field out of place shifts
                // every later read.
                TaskRecord record = new TaskRecord();
                record.title = in.readString();
                record.uuid = in.readString();
                record.startTime = in.readLong();
                record.priority = in.readInt();
                record.state = in.readInt();
                record.notes = in.readString();
                record.updatedAt = in.readLong();
                return record;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        // The array type must match what createFromParcel returns for the same kind.
        switch (this.kind) {
            case 6:
                return new ParcelState[size];
            default:
                return new TaskRecord[size];
        }
    }
}
