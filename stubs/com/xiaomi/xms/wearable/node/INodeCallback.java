// Stand-in for the Xiaomi XMS wearable SDK's AIDL callback INodeCallback (not served): only the binder side the in-tree proxy sends.
package com.xiaomi.xms.wearable.node;

import android.os.IInterface;

public interface INodeCallback extends IInterface {
}
