/*
 * Base of the wearable API classes; every instance shares one process-wide WearableApiClient, made
 * on first construction under a lock on the client class, so later constructors reuse it and
 * ignore their own context.
 */
package com.xiaomi.xms.wearable;

import android.content.Context;

public abstract class WearableApi {

  public final WearableApiClient apiClient;

  public WearableApi(final Context context) {
    WearableApiClient client;
    // Lazily create the shared client once for all APIs
    synchronized (WearableApiClient.class) {
      if (WearableApiClient.instance == null) {
        WearableApiClient.instance = new WearableApiClient(context);
      }
      client = WearableApiClient.instance;
    }
    apiClient = client;
  }
}
