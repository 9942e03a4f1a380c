/*
 * Answers device and caller questions from one stored Context: a screen size class from
 * configuration widths in dp, package info, the appcompat action bar height, and whether the
 * binder caller is an instant app. For this app's own UID, that last check uses AppHelper's cached
 * answer.
 */
package app.timer.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Binder;

import androidx.appcompat.R;

import platform.ApiLevel;
import provider.DeviceInfoProvider;
import provider.Options;
import provider.ThemeWrapper;
import provider.ViewBuilder;

public final class DeviceInfo implements DeviceInfoProvider {
   public Context context;

   public DeviceInfo(Context context, boolean ignored) {
      this.context = context;
   }

   public DeviceInfo() {
   }

   public static DeviceInfo create(Context context) {
      DeviceInfo info = new DeviceInfo();
      info.context = context;
      return info;
   }

   /**
    * Returns 5 whenever the smallest width or the current width is over 600 dp. Otherwise width
    * 411 gives 3, 320 gives 2 and 550 gives 4. Width 490 at height 800 also gives 4, since neither
    * 490 <= 480 nor 800 <= 640 holds.
    */
   public int getScreenSizeClass() {
      Configuration configuration = this.context.getResources().getConfiguration();
      int widthDp = configuration.screenWidthDp;
      int heightDp = configuration.screenHeightDp;
      if (configuration.smallestScreenWidthDp <= 600 && widthDp <= 600
            && (widthDp <= 960 || heightDp <= 720) && (widthDp <= 720 || heightDp <= 960)) {
         if (widthDp < 500 && (widthDp <= 640 || heightDp <= 480) && (widthDp <= 480 || heightDp <= 640)) {
            return widthDp >= 360 ? 3 : 2;
         }

         return 4;
      }

      return 5;
   }

   public PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
      return this.context.getPackageManager().getPackageInfo(packageName, flags);
   }

   /**
    * The height comes from actionBarStyle. When tabs are not embedded it is capped at the stacked
    * maximum, so 168 px against a 144 px cap gives 144.
    */
   public int getActionBarHeight() {
      Context context = this.context;
      TypedArray array = context.obtainStyledAttributes(null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
      int height = array.getLayoutDimension(R.styleable.ActionBar_height, 0);
      Resources resources = context.getResources();
      int result = height;
      if (!context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs)) {
         result = Math.min(height, resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height));
      }

      array.recycle();
      return result;
   }

   /**
    * A caller with this process's UID gets the app's own cached answer. From Android O, other
    * callers are looked up by the package name for their UID; they are false before O or when no
    * name is found.
    */
   public boolean isInstantAppCaller() {
      Context context = this.context;
      if (Binder.getCallingUid() == android.os.Process.myUid()) {
         return AppHelper.isInstantApp2(context);
      } else if (ApiLevel.isAtLeastO()) {
         String callerName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
         return callerName != null ? context.getPackageManager().isInstantApp(callerName) : false;
      } else {
         return false;
      }
   }

   @Override
   public ViewBuilder createWrapper(Options options) {
      return new ThemeWrapper(this.context, 0);
   }
}
