/*
 * Lazy process-wide holder: the first getDeviceInfo call builds a DeviceInfo under the holder's
 * lock, and every later call returns that instance.
 */
package app.timer.util;

import android.content.Context;

public final class DeviceInfoHolder {
   public static final DeviceInfoHolder INSTANCE;
   public DeviceInfo deviceInfo;

   static {
      DeviceInfoHolder holder = new DeviceInfoHolder();
      holder.deviceInfo = null;
      INSTANCE = holder;
   }

   public static DeviceInfo getDeviceInfo(Context context) {
      DeviceInfoHolder holder = INSTANCE;
      DeviceInfo result;
      synchronized (holder) {
         if (holder.deviceInfo == null) {
            // The application context is preferred when present, and later calls ignore the
            // context they pass.
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            holder.deviceInfo = new DeviceInfo(appContext, false);
         }

         result = holder.deviceInfo;
      }

      return result;
   }
}
