/*
 * A plain callback taking a string and an int, registered through WatchAppStatusApi.addListener.
 */
package com.xiaomi.xms.wearable.appstatus;

public interface WatchAppStatusListener
{
	public abstract void onWatchAppStatus(String s, int i);
}
