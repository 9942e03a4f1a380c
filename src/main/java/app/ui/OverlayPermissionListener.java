/*
 * Dialog click listener that checks whether the adapter's host activity may draw overlays. If it
 * may not, it opens the system overlay-permission screen with startActivityForResult and request
 * code 1. Any throwable from starting that screen is swallowed. The button pressed does not change
 * the outcome.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.activity.ComponentActivity;

import com.dallevia.common.BaseActivity;

import app.support.TaskStatistics;

public final class OverlayPermissionListener implements DialogInterface.OnClickListener {
   public final MultiTypeAdapter activity;

   public OverlayPermissionListener(MultiTypeAdapter adapter, TaskStatistics statistics) {
      this.activity = adapter;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ComponentActivity hostActivity = (BaseActivity)this.activity.context;
      if (!Settings.canDrawOverlays(hostActivity)) {
         Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
         intent.addFlags(268435456);

         try {
            hostActivity.startActivityForResult(intent, 1);
         } catch (Throwable ignored) {
         }
      }

   }
}
