/*
 * Handles the two buttons of a ReportDialogBuilder dialog by action. The cancel action only
 * dismisses. The confirm action, unless it is a rapid repeat click, reads builder.mode: mode 0
 * opens HistoryReportActivity1 with the report type and the date in milliseconds, and mode 1 looks
 * up a property in the system build.prop and, when it is present on API 26 or later, posts UiTask
 * 11 to the main thread after 500 ms. The dialog is dismissed after either mode.
 */
package app.report2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dallevia.share.HistoryReportActivity1;

import app.rank.UiTask;
import app.support.DateScreenUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.Properties;

//
//  报告对话框的按钮监听：0 为取消按钮，其他为确认按钮
//
public final class DialogButtonListener implements View.OnClickListener {
    public final ReportDialogBuilder builder;
    public final int action;

    public DialogButtonListener(ReportDialogBuilder builder, int action) {
        this.action = action;
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                builder.dialog.dismiss();
                break;
            default: {
                int requestCode = ReportDialog.DEFAULT_STYLE;
                Context context = builder.context;
                Objects.toString(context);

                // A rapid repeat tap breaks out before the dismiss below, so the dialog stays
                // open.
                if (DateScreenUtils.isRapidClick()) {
                    break;
                }

                if (context != null && builder.mode == 0) {
                    Intent intent = new Intent(context, HistoryReportActivity1.class);
                    intent.putExtra("reportType", builder.reportType);
                    // Sent as epoch milliseconds, so builder.date must be non-null in mode 0.
                    intent.putExtra("date", builder.date.getTime());
                    context.startActivity(intent);
                }

                if (context != null && builder.mode == 1) {
                    // 部分华为手机适配
                    String[] list = {"ro.build.version.emui"};
                    // 获取构建系统默认属性，例如：ro.build.** , ro.product.**...
                    String rom = null;
                    try {
                        Properties properties = new Properties();
                        // rom stays null both when the file cannot be read and when the property
                        // is absent, and in either case nothing is posted.
                        FileInputStream inputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                        properties.load(inputStream);
                        rom = properties.getProperty(list[0]);
                    } catch (IOException ex) {
                        // 读取失败时不做适配处理
                    }

                    if (rom != null) {
                        // The task is posted from onClick on the main thread, so the dismiss below
                        // always runs before it.
                        if (Build.VERSION.SDK_INT >= 26) {
                            Handler handler = (new Handler(Looper.getMainLooper()));
                            handler.postDelayed(new UiTask(11, this), 500);
                        }
                    }
                }

                builder.dialog.dismiss();
                break;
            }
        }
    }
}
