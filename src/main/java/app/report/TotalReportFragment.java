/*
 * Shows an all-time summary card. onCreateView inflates the layout into rootView. onStart then
 * fills in the stored user name and avatar, sizes the image area and title lines from the screen
 * width, and queues loader tasks on the executor held by ReminderNotifier to fill the counters and
 * focus time. captureContent draws the content view into a bitmap and then hides the app info
 * view, so it must run after onStart and after layout.
 */
package app.report;

import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextPaint;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevia.common.BaseApplication;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.common.font.DinAutoFontSizeTextView;
import com.dallevia.pomodoro.R;
import com.dallevia.share.FocusTimeView;

import app.UserSession;
import app.support.DateScreenUtils;
import app.support.ReminderNotifier;
import androidx.constraintlayout.widget.ConstraintSet;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.concurrent.Executor;

public class TotalReportFragment extends BaseReportFragment {
    /**
     * Set by onCreateView; onStart and captureContent find every child view through it.
     */
    public View rootView;
    /**
     * Looked up at the end of onStart; captureContent hides it, so capturing before onStart has
     * run finds this null.
     */
    public View appInfo;

    public TotalReportFragment() {
        new Date();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

        View imgView = rootView.findViewById(R.id.img_view);
        View userInfo = rootView.findViewById(R.id.user_info);

        TextView userName = (TextView) rootView.findViewById(R.id.user_name);
        ImageView headImage = (XCRoundImageView) rootView.findViewById(R.id.head_image);


        // An empty stored name hides the label; otherwise the name is kept Base64-encoded and is
        // decoded back to UTF-8 text here.
        if (UserSession.getInstance().getUserName().equals("")) {
            userName.setVisibility(View.GONE);
        } else {
            try {
                String decodeName = new String(Base64.decode(UserSession.getInstance().getUserName().getBytes("UTF-8"), Base64.DEFAULT), "UTF-8");
                userName.setText(decodeName);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        if (!UserSession.getInstance().getAvatar().equals("")) {
            try {
                byte[] bitmapArray;
                // The avatar is expected as a header, a comma, then Base64 image data; only the
                // piece after the first comma is decoded. With no comma, split yields one element,
                // index 1 throws the caught ArrayIndexOutOfBoundsException, and the image view is
                // left as it was.
                bitmapArray = Base64.decode(UserSession.getInstance().getAvatar().split(",")[1].getBytes("UTF-8"), Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are not a decodable image, and
                // passing null clears the image view.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                headImage.setImageBitmap(bitmap);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
        // The image area is made as tall as the screen is wide minus 32dp; on a 1080px screen
        // where 32dp is 96px, that is 984px.
        layoutParams.height = DateScreenUtils.screenWidthPx() - DateScreenUtils.dpToPx(getActivity(), 32);
        imgView.setLayoutParams(layoutParams);

        TextView titleFocusTime = (TextView) rootView.findViewById(R.id.titleFocusTime);
        TextView titleTasks = (TextView) rootView.findViewById(R.id.titleTasks);
        // Both titles are measured with titleFocusTime's paint, so titleTasks is sized as if it
        // used that font.
        TextPaint textPaint = titleFocusTime.getPaint();
        float textWidth = Layout.getDesiredWidth(titleFocusTime.getText(), textPaint);
        // Room left for the focus-time title in 45% of the screen after 24dp; on a 1080px screen
        // with 24dp as 72px and a 400px title, 486 - 400 - 72 = 14, which fits on one line.
        float restWidth = (float) (DateScreenUtils.screenWidthPx() * 0.45 - textWidth - DateScreenUtils.dpToPx(getActivity(), 24));
        float textWidth2 = Layout.getDesiredWidth(titleTasks.getText(), textPaint);
        float restWidth2 = (float) (DateScreenUtils.screenWidthPx() * 0.35 - textWidth2 - DateScreenUtils.dpToPx(getActivity(), 16));
        // Overflow in either title switches both to two lines, so the pair keeps the same height.
        if (restWidth < 0 || restWidth2 < 0) {
            titleTasks.setLines(2);
            titleFocusTime.setLines(2);
        }

        TextView titlePomo = (TextView) rootView.findViewById(R.id.title_pomo_num);
        TextView titleFocusDays = (TextView) rootView.findViewById(R.id.title_focus_days);
        float titlePomoWidth = Layout.getDesiredWidth(titlePomo.getText(), textPaint);
        // Same check for the pomodoro-count and focus-days titles, with a 32dp margin on the 45%
        // side and 16dp on the 35% side.
        float restWidth3 = (float) (DateScreenUtils.screenWidthPx() * 0.45 - titlePomoWidth - DateScreenUtils.dpToPx(getActivity(), 32));
        float titleFocusDaysWidth = Layout.getDesiredWidth(titleFocusDays.getText(), textPaint);
        float restWidth4 = (float) (DateScreenUtils.screenWidthPx() * 0.35 - titleFocusDaysWidth - DateScreenUtils.dpToPx(getActivity(), 16));
        if (restWidth3 < 0 || restWidth4 < 0) {
            titlePomo.setLines(2);
            titleFocusDays.setLines(2);
        }

        // Each counter view is handed to a ReportLoadTask with its own mode number and run on the
        // executor held by ReminderNotifier; the value is set by that task, not here.
        DinAutoFontSizeTextView taskNum = (DinAutoFontSizeTextView) rootView.findViewById(R.id.taskNum);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new ReportLoadTask(this, taskNum, 1));

        FocusTimeView focusTime = (FocusTimeView) rootView.findViewById(R.id.focusTime);
        focusTime.hoursView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
        focusTime.hoursView.setTextColor(Color.WHITE);
        focusTime.minutesView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
        focusTime.minutesView.setTextColor(Color.WHITE);
        focusTime.hourUnitView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        focusTime.hourUnitView.setTextColor(Color.parseColor("#c8c8c8"));
        focusTime.minuteUnitView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        focusTime.minuteUnitView.setTextColor(Color.parseColor("#c8c8c8"));
        // clone copies the layout's current constraints, so only the two connections below change.
        // Side 4 is ConstraintSet.BOTTOM, which aligns each unit label's bottom with its number's
        // bottom plus a 7dp margin.
        ConstraintSet s = new ConstraintSet();
        s.clone(focusTime.timeLayout);
        s.connect(R.id.min_unit, 4, R.id.minutes, 4, DateScreenUtils.dpToPx(BaseApplication.context, 7));
        s.connect(R.id.hour_unit, 4, R.id.hours, 4, DateScreenUtils.dpToPx(BaseApplication.context, 7));
        s.applyTo(focusTime.timeLayout);
        focusTime.requestLayout();
        ((Executor) ReminderNotifier.getExecutor().host).execute(new androidx.fragment.app.d_2(this, 23, focusTime));


        DinAutoFontSizeTextView pomoNum = (DinAutoFontSizeTextView) rootView.findViewById(R.id.pomo_num);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new ReportLoadTask(this, pomoNum, 2));

        DinAutoFontSizeTextView days = (DinAutoFontSizeTextView) rootView.findViewById(R.id.focus_days_num);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new ReportLoadTask(this, days, 0));

        appInfo = rootView.findViewById(R.id.app_info);

    }

    /**
     * The view must already be laid out, since createBitmap throws when width or height is 0. The
     * bitmap is drawn while appInfo is still visible; appInfo is hidden only afterwards and stays
     * hidden.
     */
    public Bitmap captureContent() {
        View view = rootView.findViewById(R.id.content_view);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        appInfo.setVisibility(View.GONE);
        return bitmap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_total_report, container, false);
        return rootView;
    }

}
