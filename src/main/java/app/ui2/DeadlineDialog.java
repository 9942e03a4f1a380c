/*
 * Shows a month calendar in a dialog for choosing a task deadline and reports the choice to a
 * DatePickListener. newInstance stores the initial date and listener, and onCreateView inflates
 * the layout. onResume then finds the views, builds the calendar adapter, applies the initial date
 * through setSelectedDate and wires the buttons to DeadlineClickListener actions 0 to 6. The
 * selected and picked dates live in static fields of CalendarPagerAdapter and DimenUtils, which
 * the click listener reads on confirm.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ldf.calendar.component.CalendarAttr;
import app.calendar.pager.CalendarPagerAdapter;
import com.ldf.calendar.model.CalendarDate;

import app.calendar.state.DimenUtils;
import app.dialog.BaseDialogFragment;
import app.frequency.FrequencySelectListener;
import app.support.DateScreenUtils;
import app.touch.ConsumeTouchListener;
import app.ui4.ActionDispatcher;
import com.ldf.calendar.view.MonthPager;
import com.dallevia.pomodoro.R;
import com.dallevia.task.SelectedDayView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class DeadlineDialog extends BaseDialogFragment {
   /**
    * May be null; the confirm button then skips the callback but still dismisses.
    */
   public DatePickListener listener;
   public TextView descriptionView;
   public View titleBaseView;
   /**
    * Initial deadline; null means no date and is shown as the someday text.
    */
   public Date date;
   public MonthPager calendarPager;
   public CalendarPagerAdapter calendarAdapter;
   public TextView monthText;

   public DeadlineDialog() {
   }

   public DeadlineDialog(int style, Activity activity) {
      super(style, activity);
   }

   /**
    * The no-argument constructor sets neither listener nor date, so a dialog built that way starts
    * with no date and no callback.
    */
   public static DeadlineDialog newInstance(int style, Activity activity, Date date, DatePickListener listener) {
      DeadlineDialog dialog = new DeadlineDialog(style, activity);
      dialog.listener = listener;
      dialog.date = date;
      return dialog;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Views are looked up on every resume, so onCreateView must already have inflated rootView.
      View baseView = this.rootView.findViewById(R.id.base_view);
      this.descriptionView = (TextView)this.rootView.findViewById(R.id.description);
      this.titleBaseView = this.rootView.findViewById(R.id.title_base_view);
      this.calendarPager = (MonthPager)this.rootView.findViewById(R.id.month_calendar);
      this.monthText = (TextView)this.rootView.findViewById(R.id.month_text);
      SelectedDayView dayView = new SelectedDayView(this.getContext(), R.layout.selected_day);
      this.calendarPager.setVirticalScrollable(false);
      this.calendarAdapter = new CalendarPagerAdapter(this.getContext(), new ActionDispatcher(14, this), CalendarAttr.CalendarType.MONTH, dayView);
      // This must run after the adapter and monthText exist, because setSelectedDate writes
      // calendarAdapter.currentDate and the month label. It also resets the selection to this.date
      // on each resume.
      this.setSelectedDate(this.date);
      this.calendarPager.setAdapter(this.calendarAdapter);
      // The pager starts on the page at MonthPager.CURRENT_DAY_INDEX.
      this.calendarPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
      this.calendarPager.setPageTransformer(false, new app.dallelia.ActionDispatcher(8));
      this.calendarPager.monthPageChangeListener = new FrequencySelectListener(17, this);
      ImageButton backButton = (ImageButton)this.rootView.findViewById(R.id.back_time);
      ImageButton forwardButton = (ImageButton)this.rootView.findViewById(R.id.forward_time);
      // Action codes 0 and 1 page the calendar, 2 to 5 are the shortcuts, and 6 confirms.
      backButton.setOnClickListener(new DeadlineClickListener(this, 0));
      forwardButton.setOnClickListener(new DeadlineClickListener(this, 1));
      baseView.setOnTouchListener(new ConsumeTouchListener(2));
      View todayView = this.rootView.findViewById(R.id.shortcut_today);
      View tomorrowView = this.rootView.findViewById(R.id.shortcut_tomorrow);
      View plannedView = this.rootView.findViewById(R.id.shortcut_planned);
      View somedayView = this.rootView.findViewById(R.id.shortcut_someday);
      todayView.setOnClickListener(new DeadlineClickListener(this, 2));
      tomorrowView.setOnClickListener(new DeadlineClickListener(this, 3));
      plannedView.setOnClickListener(new DeadlineClickListener(this, 4));
      somedayView.setOnClickListener(new DeadlineClickListener(this, 5));
      ((Button)this.rootView.findViewById(R.id.btn_confirm)).setOnClickListener(new DeadlineClickListener(this, 6));
      // Fills the description with the initial date text, or with the someday text when the date
      // is null.
      this.showDate(this.date);
      // Hide the title on short screens.
      if (DateScreenUtils.screenHeightDp() < 624) {
         // 8 is View.GONE, so the title gives up its layout space instead of only turning
         // invisible.
         this.titleBaseView.setVisibility(8);
      }

   }

   /**
    * Returns the someday text for null. Otherwise it formats the date with the month pattern
    * resource in the default locale, after converting the 1-based month to Calendar's 0-based
    * month.
    */
   public final String formatMonth(CalendarDate calendarDate) {
      String text;
      if (calendarDate == null) {
         text = this.getString(R.string.project_someday);
      } else {
         Calendar calendar = Calendar.getInstance();
         calendar.set(calendarDate.year, calendarDate.month - 1, calendarDate.day);
         DateFormat format = new SimpleDateFormat(this.getString(R.string.date_format_report_month), Locale.getDefault());
         Objects.toString(calendar.getTime());
         text = format.format(calendar.getTime());
      }

      return text;
   }

   public final void showDate(Date date) {
      if (date == null) {
         this.descriptionView.setText(this.getString(R.string.project_someday));
      } else {
         // Non-null dates are formatted by DateScreenUtils.formatSectionDate with the flag set to
         // false.
         String text = DateScreenUtils.formatSectionDate(this.getContext(), date, false);
         this.descriptionView.setText(text);
      }

   }

   public final void setSelectedDate(Date date) {
      if (date != null) {
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(date);
         // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is 0-based, so month
         // index 0 becomes CalendarDate month 1.
         int year = calendar.get(1);
         int month = calendar.get(2) + 1;
         int day = calendar.get(5);
         CalendarPagerAdapter adapter = this.calendarAdapter;
         CalendarDate picked = new CalendarDate(year, month, day);
         adapter.getClass();
         DimenUtils.pickedDate = picked;
         // selectedDate and currentDate share one new CalendarDate object, separate from the
         // pickedDate object.
         CalendarPagerAdapter.selectedDate = this.calendarAdapter.currentDate = new CalendarDate(year, month, day);
      } else {
         // A null date clears only pickedDate. selectedDate keeps its month, which the label then
         // shows, or the someday text if selectedDate is null.
         this.calendarAdapter.getClass();
         DimenUtils.pickedDate = null;
      }

      TextView monthView = this.monthText;
      if (date != null) {
         this.calendarAdapter.getClass();
         monthView.setText(this.formatMonth(DimenUtils.pickedDate));
         return;
      }

      monthView.setText(this.formatMonth(CalendarPagerAdapter.selectedDate));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Feature 1 is Window.FEATURE_NO_TITLE, and the transparent ColorDrawable leaves the
      // background to the layout. 131072 is WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM.
      requireDialog().requestWindowFeature(1);
      requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
      requireDialog().getWindow().addFlags(131072);
      // rootView is assigned here, before initDialog runs and before onResume reads views from it.
      this.rootView = inflater.inflate(R.layout.deadline_dialog_layout, container, false);
      this.initDialog();
      return this.rootView;
   }
}
