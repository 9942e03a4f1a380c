/*
 * A public entry point that forwards each call, keyed by the string s, to apiClient inherited from
 * WearableApi. It returns that client's Task unchanged and checks nothing itself.
 */
package com.xiaomi.xms.wearable.appstatus;

import android.content.Context;

import com.xiaomi.xms.wearable.WearableApi;
import com.xiaomi.xms.wearable.tasks.Task;

public class WatchAppStatusApi
		extends WearableApi
{
	public WatchAppStatusApi(Context context)
	{
		super(context);
	}

	public Task<Void> addListener(String s, WatchAppStatusListener watchappstatuslistener)
	{
		return apiClient.addWatchAppStatusListener(s, watchappstatuslistener);
	}

	public Task<Integer> getWatchAppStatus(String s)
	{
		return apiClient.getWatchAppStatus(s);
	}

	public Task<Void> removeListener(String s)
	{
		return apiClient.removeWatchAppStatusListener(s);
	}
}
