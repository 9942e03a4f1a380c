/*
 * Handles the rate button of a rating dialog. It opens the store listing, marks the prompt as not
 * to be shown again and the user as having rated, then dismisses the dialog.
 */
package app.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.UserSession;

/**
 * 
 * 评价按钮：打开应用市场，并记录已评价
 * 
 */
public final class RateDismissListener implements DialogInterface.OnClickListener {

	public final Context context;

	public final SharedPreferences.Editor editor;

	public RateDismissListener(Context context, SharedPreferences.Editor editor) {
		this.context = context;
		this.editor = editor;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.openMarketListing(context);
		// Without an editor both preference writes are skipped, but the store page still opens and
		// the dialog still closes.
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			// The rated flag goes through the session's own editor, which is applied separately
			// from the dialog's editor.
			UserSession session = UserSession.getInstance();
			((PrefixedEditor) session.editor).putBoolean("IsRated", true);
			((PrefixedEditor) session.editor).apply();
			editor.apply();
		}
		dialog.dismiss();
	}
}
