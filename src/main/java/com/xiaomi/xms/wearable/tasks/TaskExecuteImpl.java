/*
 * Declares an empty public class with no fields or methods.
 */
package com.xiaomi.xms.wearable.tasks;

public class TaskExecuteImpl {

}
