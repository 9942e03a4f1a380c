// Stand-in for the Xiaomi XMS wearable SDK's OnSuccessListener (not served).
package com.xiaomi.xms.wearable.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
