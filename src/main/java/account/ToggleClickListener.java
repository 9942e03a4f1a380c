/*
 * Button handler for PrivacyPolicyDialog. Mode 0 reports true to the dialog's presenter callback
 * and any other mode reports false, then the dialog is dismissed. With no presenter set, the
 * dialog is dismissed and nothing is reported.
 */
package account;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final PrivacyPolicyDialog owner;
    public final int mode;

    public ToggleClickListener(PrivacyPolicyDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ResultCallback resultCallback = this.owner.presenter;
                if (resultCallback == null) {
                    this.owner.dismiss();
                    break;
                } else {
                    // The result is delivered before dismiss, so the callback runs while the
                    // dialog is still showing.
                    resultCallback.onResult(true);
                    this.owner.dismiss();
                    break;
                }
            default:
                ResultCallback call = this.owner.presenter;
                if (call == null) {
                    this.owner.dismiss();
                    break;
                } else {
                    call.onResult(false);
                    this.owner.dismiss();
                    break;
                }
        }
    }
}
