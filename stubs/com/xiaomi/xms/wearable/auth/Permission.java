// Stand-in for the Xiaomi XMS wearable SDK's Permission (not served): a named parcelable permission.
package com.xiaomi.xms.wearable.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class Permission implements Parcelable {
    public static final Permission DEVICE_MANAGER = new Permission("device_manager");
    public static final Permission NOTIFY = new Permission("notify");

    public final String name;

    public Permission(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Parcelable.Creator<Permission> CREATOR = new Parcelable.Creator<Permission>() {
        @Override
        public Permission createFromParcel(Parcel in) {
            return new Permission(in.readString());
        }

        @Override
        public Permission[] newArray(int size) {
            return new Permission[size];
        }
    };
}
