/*
 * Handles a failed payment request by showing the failure toast on the upgrade activity and
 * re-enabling its buttons, like the failure path in ActionHandler.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dallevia.settings.UpgradeActivity2;

public final class PaymentErrorListener implements Response.ErrorListener {

    public final UpgradeActivity2 activity;

    public PaymentErrorListener(UpgradeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
        this.activity.setButtonsEnabled(true);
    }
}
