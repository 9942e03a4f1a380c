/*
 * Handles the other buttons of a rating prompt. In every case it restarts counting from now by
 * resetting the first-launch time and the launch count.
 */
package app.support;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class RatePromptListener implements DialogInterface.OnClickListener {

	public final SharedPreferences.Editor editor;

	public final int mode;

	public RatePromptListener(SharedPreferences.Editor editor, int mode) {
		this.mode = mode;
		this.editor = editor;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Mode 0 sets remindmelater and clears dontshowagain. Every other mode does the opposite,
		// so only mode 0 leaves the prompt enabled.
		switch (mode) {
			case 0:
				// A null editor skips all writes, but the dialog is still dismissed.
				if (editor != null) {
					editor.putLong("date_firstlaunch", System.currentTimeMillis());
					editor.putLong("launch_count", 0L);
					editor.putBoolean("remindmelater", true);
					editor.putBoolean("dontshowagain", false);
					editor.apply();
				}
				dialog.dismiss();
				break;
			case 1:
			default:
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.putBoolean("remindmelater", false);
					editor.putLong("date_firstlaunch", System.currentTimeMillis());
					editor.putLong("launch_count", 0L);
					editor.apply();
				}
				dialog.dismiss();
				break;

		}

	}
}
