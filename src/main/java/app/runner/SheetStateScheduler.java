/*
 * Ties a side sheet (mode 0, with a DispatchRunnable of action 0) or a bottom sheet (mode 1, with
 * a TaskRunnable) to one settling callback that runs on the sheet view's next animation frame.
 * scheduleState stores the wanted state and posts the callback only when none is pending; the
 * callback clears posted before it reposts itself.
 */
package app.runner;

import android.view.View;

import behavior.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import app.behavior.BehaviorBase;
import app.TaskRunnable;

public final class SheetStateScheduler {
   public final BehaviorBase behavior;
   public final Runnable callback;
   public final int mode;
   /**
    * Guards against posting a second callback while one is still waiting for a frame.
    */
   public boolean posted;
   public int state;

   public SheetStateScheduler(BottomSheetBehavior behavior) {
      this.mode = 1;
      this.behavior = behavior;
      this.callback = new TaskRunnable(7, this);
   }

   public SheetStateScheduler(SideSheetBehavior behavior) {
      this.mode = 0;
      this.behavior = behavior;
      this.callback = new DispatchRunnable(0, this);
   }

   /**
    * When the sheet has no view, or its reference was cleared, neither the state nor the post
    * changes. Calls made before the frame runs only overwrite state: scheduling 3 and then 5 posts
    * once, and the callback settles toward 5.
    */
   public final void scheduleState(int newState) {
      int mode = this.mode;
      Runnable callback = this.callback;
      BehaviorBase behavior = this.behavior;
      switch(mode) {
      case 0: {
         SideSheetBehavior sideSheet = (SideSheetBehavior)behavior;
         Reference viewRef = sideSheet.F;
         if (viewRef != null && viewRef.get() != null) {
            this.state = newState;
            if (!this.posted) {
               View view = (View)sideSheet.F.get();
               DispatchRunnable runnable = (DispatchRunnable)callback;
               view.postOnAnimation(runnable);
               this.posted = true;
            }
         }
         break;
      }
      default: {
         BottomSheetBehavior bottomSheet = (BottomSheetBehavior)behavior;
         Reference viewRef = bottomSheet.k0;
         if (viewRef != null && viewRef.get() != null) {
            this.state = newState;
            if (!this.posted) {
               View view = (View)bottomSheet.k0.get();
               TaskRunnable runnable = (TaskRunnable)callback;
               view.postOnAnimation(runnable);
               this.posted = true;
            }
         }
      }
      }

   }
}
