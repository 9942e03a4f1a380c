/*
 * Handles every button of the deadline dialog, with the action code choosing the behavior: 0 and 1
 * page the month calendar back or forward, 2 to 5 post shortcut work to the main thread, and any
 * other code reports the picked date to the dialog's listener and dismisses the dialog. Each
 * branch ignores clicks that DateScreenUtils.isRapidClick reports as too quick. The paging and
 * confirm branches share static state with DeadlineDialog through
 * CalendarPagerAdapter.selectedDate and DimenUtils.pickedDate.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.TaskRunnable;
import app.calendar.pager.CalendarPagerAdapter;
import com.ldf.calendar.model.CalendarDate;

import app.calendar.state.DimenUtils;
import app.support.DateScreenUtils;

import java.util.Calendar;
import java.util.Date;

public final class DeadlineClickListener implements View.OnClickListener {
   /**
    * Set by DeadlineDialog: 0 back, 1 forward, 2 to 5 shortcuts, 6 confirm.
    */
   public final int action;
   public final DeadlineDialog dialog;

   public DeadlineClickListener(DeadlineDialog dialog, int action) {
      this.action = action;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         if (!DateScreenUtils.isRapidClick()) {
            CalendarDate shown = CalendarPagerAdapter.selectedDate;
            // The day is pinned to 1 before moving a month back, so a shown month 3 day 15 becomes
            // month 3 day 1 and then the month before it. The static selectedDate is updated
            // before the pager moves.
            CalendarPagerAdapter.selectedDate = (new CalendarDate(shown.year, shown.month, 1)).addMonths(-1);
            this.dialog.calendarPager.E(-1);
         }
         break;
      case 1:
         if (!DateScreenUtils.isRapidClick()) {
            CalendarDate shown = CalendarPagerAdapter.selectedDate;
            CalendarPagerAdapter.selectedDate = (new CalendarDate(shown.year, shown.month, 1)).addMonths(1);
            this.dialog.calendarPager.E(1);
         }
         break;
      // Shortcut buttons: today, tomorrow, planned, someday.
      case 2:
         if (!DateScreenUtils.isRapidClick()) {
            (new Handler(Looper.getMainLooper())).post(new TaskRunnable(19, this));
         }
         break;
      case 3:
         if (!DateScreenUtils.isRapidClick()) {
            (new Handler(Looper.getMainLooper())).post(new TaskRunnable(20, this));
         }
         break;
      case 4:
         if (!DateScreenUtils.isRapidClick()) {
            (new Handler(Looper.getMainLooper())).post(new TaskRunnable(21, this));
         }
         break;
      case 5:
         if (!DateScreenUtils.isRapidClick()) {
            (new Handler(Looper.getMainLooper())).post(new TaskRunnable(22, this));
         }
         break;
      default:
         if (!DateScreenUtils.isRapidClick()) {
            DeadlineDialog owner = this.dialog;
            owner.calendarAdapter.getClass();
            CalendarDate picked = DimenUtils.pickedDate;
            if (picked != null) {
               Calendar calendar = Calendar.getInstance();
               // CalendarDate months are 1-based and Calendar months are 0-based, hence the minus
               // one. The time is set to 12:00:00, and the milliseconds keep their current value.
               calendar.set(picked.year, picked.month - 1, picked.day, 12, 0, 0);
               DatePickListener listener = owner.listener;
               if (listener != null) {
                  listener.onDateSelected(calendar.getTime());
               }
            } else {
               // With no picked date the listener receives null, which the dialog displays as the
               // someday text.
               DatePickListener listener = owner.listener;
               if (listener != null) {
                  listener.onDateSelected((Date)null);
               }
            }

            // The dialog is dismissed whether or not a listener was set.
            owner.dismiss();
         }
      }

   }
}
