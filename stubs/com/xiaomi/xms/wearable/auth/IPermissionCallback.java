// Stand-in for the Xiaomi XMS wearable SDK's AIDL callback IPermissionCallback (not served): only the binder side the in-tree proxy sends.
package com.xiaomi.xms.wearable.auth;

import android.os.IInterface;

public interface IPermissionCallback extends IInterface {
}
