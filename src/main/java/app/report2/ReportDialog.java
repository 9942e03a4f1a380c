/*
 * Dialog subclass made with a theme resource; DEFAULT_STYLE is the constant 0, set in the static
 * block.
 */
package app.report2;

import android.app.Dialog;
import android.content.Context;

//
//  报告对话框
//
public final class ReportDialog extends Dialog {

    public static final int DEFAULT_STYLE;

    public ReportDialog(Context context, int style) {
        super(context, style);
    }

    static {
        DEFAULT_STYLE = 0;
    }
}
