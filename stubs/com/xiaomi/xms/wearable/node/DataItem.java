// Stand-in for the Xiaomi XMS wearable SDK's DataItem (not served): a parcelable byte payload under a path.
package com.xiaomi.xms.wearable.node;

import android.os.Parcel;
import android.os.Parcelable;

public class DataItem implements Parcelable {
    public final String path;
    public final byte[] data;

    public DataItem(String path, byte[] data) {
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

    public static final Parcelable.Creator<DataItem> CREATOR = new Parcelable.Creator<DataItem>() {
        @Override
        public DataItem createFromParcel(Parcel in) {
            return new DataItem(in.readString(), in.createByteArray());
        }

        @Override
        public DataItem[] newArray(int size) {
            return new DataItem[size];
        }
    };
}
