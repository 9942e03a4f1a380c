// Stand-in for the Xiaomi XMS wearable SDK's AIDL callback IPermissionsCheckCallback (not served): only the binder side the in-tree proxy sends.
package com.xiaomi.xms.wearable.auth;

import android.os.IInterface;

public interface IPermissionsCheckCallback extends IInterface {
}
