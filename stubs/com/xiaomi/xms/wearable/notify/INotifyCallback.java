// Stand-in for the Xiaomi XMS wearable SDK's AIDL callback INotifyCallback (not served): only the binder side the in-tree proxy sends.
package com.xiaomi.xms.wearable.notify;

import android.os.IInterface;

public interface INotifyCallback extends IInterface {
}
