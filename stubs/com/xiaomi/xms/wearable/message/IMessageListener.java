// Stand-in for the Xiaomi XMS wearable SDK's AIDL callback IMessageListener (not served): only the binder side the in-tree proxy sends.
package com.xiaomi.xms.wearable.message;

import android.os.IInterface;

public interface IMessageListener extends IInterface {
}
