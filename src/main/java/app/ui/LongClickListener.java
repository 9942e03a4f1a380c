/*
 * Handles a long press on the version row. When ServerUrlSwitcher's delays array passes the check
 * below, it runs TaskRunnable code 8 on the UI thread of the adapter's activity and returns true
 * to consume the press. Otherwise it returns false and leaves the press unhandled.
 */
package app.ui;

import android.view.View;

import com.dallevia.common.BaseActivity;

import app.TaskRunnable;
import app.support.ServerUrlSwitcher;

public final class LongClickListener implements View.OnLongClickListener {
   public final VersionViewHolder host;

   public LongClickListener(VersionViewHolder host) {
      super();
      this.host = host;
   }

   @Override
   public final boolean onLongClick(View view) {
      ServerUrlSwitcher switcher = ServerUrlSwitcher.getInstance();
      int index = 0;

      // only acts once every slot holds a non-zero value
      while (true) {
         long[] delays = switcher.delays;
         // An empty array passes at once, since the loop ends before any slot is read.
         if (index < delays.length) {
            if (delays[index] == 0L) {
               return false;
            }

            ++index;
            continue;
         }

         ((BaseActivity) this.host.adapter.context).runOnUiThread(new TaskRunnable(8, this));
         return true;
      }
   }
}
