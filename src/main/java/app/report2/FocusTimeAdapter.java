/*
 * Binds FocusRecord rows to a RecyclerView, each with a title, formatted focus time and a colored
 * bar whose width scales with focusSeconds. Row 0 sets the scale: its bar width and seconds go
 * into maxBarWidth and maxSeconds, and every other row is sized against them, so the list is
 * expected to hold the largest value first and row 0 must be bound before the rest. mode picks the
 * title: 0 task name, 1 project name, 2 project name after a #.
 */
package app.report2;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.MaskFilterSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.report.TimeBarView;

import app.support.AppState;
import app.support.DateScreenUtils;

import java.util.ArrayList;

//
// 专注事件 列表页的 adapter
//
public final class FocusTimeAdapter extends RecyclerView.Adapter {

    public final ArrayList items;
    /**
     * When true, titles are set to 14dp.
     */
    public final boolean showLargeText;
    public final int mode;
    public final Activity activity;
    /**
     * Pixel width of the time label measured once for 999 hours 99 minutes at 12dp, so every bar
     * leaves the same room for its label.
     */
    public final float labelWidth;
    // 最大专注时间
    public int maxSeconds;
    // 为 false 时对标题做模糊处理
    public boolean showBar = true;
    // 最长 bar 的宽度
    public float maxBarWidth;

    public FocusTimeAdapter(int mode, FragmentActivity activity, ArrayList items, boolean isLarge) {
        this.items = items;
        this.mode = mode;
        this.showLargeText = isLarge;
        this.activity = activity;

        // 按 999 小时 99 分钟计算时间文字的宽度
        Paint paint = new Paint();
        paint.setTextSize(DateScreenUtils.dpToPx(BaseApplication.context, 12));
        String timeString = String.format(BaseApplication.context.getString(R.string.report_focus_time_hour_minute), 999, 99);
        float width = paint.measureText(timeString);
        this.labelWidth = width;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = activity;
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.focus_time_list_item, parent, false);
        FocusTimeViewHolder viewHolder = new FocusTimeViewHolder(view);
        viewHolder.titleView = (TextView)view.findViewById(R.id.title_name);
        viewHolder.timeView = (TextView)view.findViewById(R.id.focus_time);
        viewHolder.timeBar = (TimeBarView)view.findViewById(R.id.time_bar);

        return (RecyclerView.ViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FocusRecord r = (FocusRecord) this.items.get(position);

        TimeBarView bar = ((FocusTimeViewHolder)holder).timeBar;
        TextView titleView = ((FocusTimeViewHolder)holder).titleView;

        ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();

        // Row 0 gets the full free width when it has at least an hour: a 1080 px screen at density
        // 3 with a 200 px label gives 1080 - 144 - 200 = 736 px.
        if (position == 0) {
            // 最大专注时间将占一个小时的宽度
            int width = layoutParams.width;

            DateScreenUtils.screenWidthPx();
            layoutParams.width = DateScreenUtils.screenWidthPx()
                    - DateScreenUtils.dpToPx(BaseApplication.context, 48)
                    - (int) this.labelWidth;

            // 如果最大的专注时间没超过一个小时就按照比例缩放
            if (r.focusSeconds < 3600) {
                // Multiplying before dividing keeps integer precision: 1800 s of a 736 px width
                // gives 736 * 1800 / 3600 = 368 px.
                layoutParams.width = layoutParams.width * r.focusSeconds / 3600;
            }
            this.maxBarWidth = layoutParams.width;
            this.maxSeconds = r.focusSeconds;
        } else {
            // Later rows scale from row 0: with maxBarWidth 736 and maxSeconds 3600, a 900 s row
            // gets 184 px, and any result under 10dp is raised to 10dp so short bars stay visible.
            int width = (int) (maxBarWidth * r.focusSeconds / maxSeconds);
            width = Math.max(width, DateScreenUtils.dpToPx(BaseApplication.context, 10));
            layoutParams.width = width;
        }

        bar.setLayoutParams(layoutParams);
        if (r.project == null) {
            // colorsHex entries hold hex digits without the leading #, and the first entry is the
            // fallback color.
            int colorValue = Color.parseColor("#" + AppState.colorsHex.get(0));
            bar.setColor(colorValue);
        } else {
            String defaultColor = (String) AppState.colorsHex.get(0);
            String projectColor = r.project.color;
            // A null or empty project color also falls back to the first palette color.
            int colorValue = Color.parseColor("#" + (!(projectColor == null || projectColor.equals("")) ? r.project.color : defaultColor));
            bar.setColor(colorValue);
        }

        // Task titles, with a muted placeholder for records that have no task.
        if (mode == 0) {
            if (r.task == null) {
                titleView.setText(BaseApplication.context.getString(R.string.report_focus_time_no_task));
                int titleColor = ContextCompat.getColor(activity, R.color.textDesc);
                titleView.setTextColor(titleColor);
            } else {
                titleView.setText(r.task.name);
                int titleColor = ContextCompat.getColor(activity, R.color.textTitle);
                titleView.setTextColor(titleColor);
            }
        }

        // Project titles, with a muted placeholder for records that have no project.
        if (mode == 1) {
            if (r.project == null) {
                titleView.setText(BaseApplication.context.getString(R.string.report_task_no_project));
                int titleColor = ContextCompat.getColor(activity, R.color.textDesc);
                titleView.setTextColor(titleColor);
            } else {
                titleView.setText(r.project.getName());
                int titleColor = ContextCompat.getColor(activity, R.color.textTitle);
                titleView.setTextColor(titleColor);
            }
        }

        if (mode == 2) {
            // Unlike mode 1 there is no null check, so every record shown in mode 2 needs a
            // project.
            titleView.setText("#" + r.project.getName());
            int titleColor = ContextCompat.getColor(activity, R.color.textTitle);
            titleView.setTextColor(titleColor);
        }

        // 加大标题字号
        if (showLargeText) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }

        // 不显示时对标题做模糊处理
        if (!showBar) {
            // The blur covers the whole title text as a span, and the view is switched to a
            // software layer so the mask filter is drawn.
            SpannableString string = new SpannableString(titleView.getText());
            titleView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            BlurMaskFilter filter = new BlurMaskFilter(13, BlurMaskFilter.Blur.NORMAL);
            MaskFilterSpan span = new MaskFilterSpan(filter);
            string.setSpan(span, 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleView.setText(string);
        }

        ((FocusTimeViewHolder) holder).timeView.setText(DateScreenUtils.formatFocusTime(r.focusSeconds));
    }
}
