package com.dallevia.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevia.pomodoro.R;

import java.util.List;
import java.util.Locale;

import app.model.PomodoroRecord;

/**
 * The pomodoro marks of a task row, laid out like the task widget's row: up to five icons (one per
 * record, green for estimated pomodoros not done yet), or, past five, the done amount and the
 * estimate as text. It uses the child views of its layout (pomodoro_1..5, pomodoro_num, ...) when
 * the layout has them, else it makes its own.
 */
public class PomodoroNumberView extends LinearLayout {
    public ImageView[] icons;
    public View iconGroup;
    public View countGroup;
    public TextView countText;
    public View separator;
    public View estimatedImage;
    public TextView estimatedText;

    public PomodoroNumberView(Context context) {
        this(context, null);
    }

    public PomodoroNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private void findMarkViews() {
        // Runs once; later calls reuse the views found or made here.
        if (icons != null) {
            return;
        }
        // If the layout has pomodoro_1, all views come from it. Any other id it lacks stays null,
        // which show() skips.
        if (findViewById(R.id.pomodoro_1) != null) {
            icons = new ImageView[]{findViewById(R.id.pomodoro_1), findViewById(R.id.pomodoro_2),
                    findViewById(R.id.pomodoro_3), findViewById(R.id.pomodoro_4), findViewById(R.id.pomodoro_5)};
            iconGroup = findViewById(R.id.task_item_pomodoro);
            countGroup = findViewById(R.id.task_item_pomodoro_6);
            countText = findViewById(R.id.pomodoro_num);
            separator = findViewById(R.id.pomodoro_separator);
            estimatedImage = findViewById(R.id.pomodoro_image_estimated);
            estimatedText = findViewById(R.id.pomodoro_estimated_num);
            return;
        }
        // Otherwise the view builds its own: five icons, the count, "/" and the estimate.
        // iconGroup, countGroup and estimatedImage then stay null.
        Context context = getContext();
        setOrientation(HORIZONTAL);
        icons = new ImageView[5];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = new ImageView(context);
            addView(icons[i]);
        }
        countText = new TextView(context);
        addView(countText);
        TextView slash = new TextView(context);
        slash.setText("/");
        separator = slash;
        addView(separator);
        estimatedText = new TextView(context);
        addView(estimatedText);
    }

    private static void show(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** history holds the task's PomodoroRecords; estimated is its estimated pomodoro count. */
    public void setPomodoros(List history, int estimated) {
        findMarkViews();
        int size = history == null ? 0 : history.size();
        float done = 0.0f;
        for (int i = 0; i < size; i++) {
            // Sums fractional progress, so records at 1.0 and 0.5 give 1.5.
            done += ((PomodoroRecord) history.get(i)).getProgress();
        }
        // Everything is hidden first, so a reused row keeps nothing from its previous task.
        for (ImageView icon : icons) {
            show(icon, INVISIBLE);
        }
        show(iconGroup, INVISIBLE);
        show(countGroup, INVISIBLE);
        show(countText, GONE);
        show(separator, GONE);
        show(estimatedImage, GONE);
        show(estimatedText, GONE);
        if (estimated == 0 && size == 0) {
            // No estimate and no record: nothing to show.
            return;
        }
        // Text instead of icons when the estimate is over five, when there is no estimate and more
        // than five records, or when records exceed the estimate. With an estimate of 3, 4 done
        // records and one half done, it shows "3.5 / 3".
        if (estimated > 5 || (estimated == 0 && size > 5) || (estimated != 0 && size > estimated)) {
            // Too many marks: the done amount, and the estimate when there is one.
            show(countGroup, VISIBLE);
            show(countText, VISIBLE);
            countText.setText(formatAmount(done));
            if (estimated != 0) {
                show(separator, VISIBLE);
                show(estimatedImage, VISIBLE);
                show(estimatedText, VISIBLE);
                estimatedText.setText(String.valueOf(estimated));
            }
            return;
        }
        show(iconGroup, VISIBLE);
        // The branch above guarantees slots is at most 5, the icon count.
        int slots = Math.max(estimated, size);
        for (int i = 0; i < slots; i++) {
            icons[i].setVisibility(VISIBLE);
            if (i < size) {
                icons[i].setImageResource(iconFor((PomodoroRecord) history.get(i)));
            } else {
                // Estimated pomodoros with no record yet.
                icons[i].setImageResource(R.drawable.pomodoro_small_green);
            }
        }
    }

    /** 2.5 shows as "2.5", 3.0 as "3". */
    public static String formatAmount(float amount) {
        // Other values get one decimal with the default locale's separator.
        if (amount == (int) amount) {
            return String.valueOf((int) amount);
        }
        return String.format(Locale.getDefault(), "%.1f", amount);
    }

    /** Quarter steps of the record's progress pick the icon. */
    public static int iconFor(PomodoroRecord record) {
        // 0.6 gives red6. NaN fails every comparison and falls through to the full red icon.
        float progress = record.getProgress();
        if (progress >= 1.0f) {
            return R.drawable.pomodoro_small_red;
        } else if (progress >= 0.75f) {
            return R.drawable.pomodoro_small_red8;
        } else if (progress >= 0.5f) {
            return R.drawable.pomodoro_small_red6;
        } else if (progress >= 0.25f) {
            return R.drawable.pomodoro_small_red4;
        } else if (progress < 0.25f) {
            return R.drawable.pomodoro_small_red2;
        }
        return R.drawable.pomodoro_small_red;
    }
}
