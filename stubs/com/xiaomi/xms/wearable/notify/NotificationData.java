// Stand-in for the Xiaomi XMS wearable SDK's NotificationData (not served): a parcelable byte payload under a path.
package com.xiaomi.xms.wearable.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationData implements Parcelable {
    public final String path;
    public final byte[] data;

    public NotificationData(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByteArray(data);
    }

    public static final Parcelable.Creator<NotificationData> CREATOR = new Parcelable.Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in.readString(), in.createByteArray());
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };
}
