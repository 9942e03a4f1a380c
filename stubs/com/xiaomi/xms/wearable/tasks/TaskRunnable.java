// Stand-in for the Xiaomi XMS wearable SDK's TaskRunnable (not served): the work a task executor runs.
package com.xiaomi.xms.wearable.tasks;

public interface TaskRunnable {
    void run() throws Exception;
}
