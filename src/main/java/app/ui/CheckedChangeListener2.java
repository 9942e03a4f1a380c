/*
 * Reacts to a check box toggle in one of two ways chosen by the type given at construction. Type 0
 * treats obj as a Project: it sets the state to 0 when checked or 1 when unchecked, clears its
 * sync flag, marks it dirty in the task statistics and schedules a delayed sync. Any other type
 * treats obj as a ShowHistoryReportActivity and turns the filter on its report date on or off.
 */
package app.ui;

import android.widget.CompoundButton;

import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.report.ShowHistoryReportActivity;

import app.model.Project;
import app.support.AppState;
import app.support.TaskStatistics;
import app.sync.SyncManager2;

import java.util.Date;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
  public final Object obj;

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    switch (type) {
      case 0:
         Project prj = (Project) this.obj;
         if (isChecked) {
            PomodoroFregment fragment = AppState.pomodoroFragment;
            prj.state = 0;
         } else {
            PomodoroFregment fragment = AppState.pomodoroFragment;
            prj.state = 1;
         }
         prj.sync = false;
         TaskStatistics.getInstance().markProjectDirty(prj);
         SyncManager2 syncmgr = SyncManager2.instance;
         syncmgr.scheduleDelayedSync();
         break;

      default:
         ShowHistoryReportActivity activity = (ShowHistoryReportActivity) this.obj;
         Date date = activity.reportDate;
         if (isChecked) {
            ShowHistoryReportActivity.setDateFilter(activity, date, true);
         } else {
            ShowHistoryReportActivity.setDateFilter(activity, date, false);
         }
         break;
    }
  }

  /**
   * Selects the branch in onCheckedChanged; obj must be of the class that branch casts to, or a
   * ClassCastException is thrown.
   */
  public final int type;

   public CheckedChangeListener2(int type, Object obj) {
      this.type = type;
      this.obj = obj;
   }
}
