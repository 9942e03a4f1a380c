// Stand-in for the Xiaomi XMS wearable SDK's OnFailureListener (not served).
package com.xiaomi.xms.wearable.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
