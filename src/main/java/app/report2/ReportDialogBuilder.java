/*
 * Collects title, message, confirm text, icon and report data in public fields, then create writes
 * them into the inflated show_report_dialog layout and wires both buttons to DialogButtonListener.
 * The dialog and its content view are made once in the constructor, so fields must be set before
 * create; calling create again reapplies the current values to the same dialog.
 */
package app.report2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevia.pomodoro.R;

import java.util.Date;

// 组合，类似 Builder 模式
public final class ReportDialogBuilder {
    public final ReportDialog dialog;
    public final Context context;
    /**
     * Kept so create can fill the same inflated layout and reattach it to the dialog.
     */
    public final View contentView;
    // 确认按钮的处理：0 打开历史报告页，1 华为系统适配处理
    public int mode = 0;

    // 数据
    public int reportType;
    public Date date;

    // 资源
    public String title;
    public String message;
    public String confirmText;
    public Drawable icon;
    /**
     * When false the cancel button is hidden but keeps its listener; back press still cancels,
     * because create always sets the dialog cancelable.
     */
    public boolean cancelable = true;

    public ReportDialogBuilder(Context context) {
        this.context = context;
        // make styles
        ReportDialog dialog = new ReportDialog(context, R.style.ShowReportDialog);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.show_report_dialog, null);

        // Added here and set again by create, which replaces the dialog content with this same
        // view.
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.dialog = dialog;
        this.contentView = view;
    }

    public ReportDialog create() {
        View view = this.contentView;

        TextView titleTextView = view.findViewById(R.id.dialog_title);
        titleTextView.setText(this.title);
        TextView messageTextView = view.findViewById(R.id.dialog_message);
        messageTextView.setText(this.message);
        Button confirmButton = view.findViewById(R.id.dialog_confirm);
        confirmButton.setText(this.confirmText);

        ImageView iconImageView = view.findViewById(R.id.imageView14);
        iconImageView.setImageDrawable(this.icon);

        view.findViewById(R.id.dialog_cancle).setOnClickListener(new DialogButtonListener(this, 0));

        if (cancelable) {
            view.findViewById(R.id.dialog_cancle).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout does
            // not shift.
            view.findViewById(R.id.dialog_cancle).setVisibility(View.INVISIBLE);
        }

        view.findViewById(R.id.dialog_confirm).setOnClickListener(new DialogButtonListener(this, 1));

        ReportDialog dialog = this.dialog;
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Touches outside do not dismiss the dialog, so only the buttons or back can close it.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
