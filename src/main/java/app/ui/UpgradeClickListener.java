/*
 * Click handler for the upgrade screen with three actions: 0 closes the activity, 1 starts a
 * Google Play purchase, and any other value shows an informational gift dialog. The purchase path
 * checks, in order, for a rapid repeat click, a missing login and an unready billing client. Only
 * then does it pick a product from the button tag and launch the billing flow. Buttons are
 * disabled once a flow is launched.
 */
package app.ui;

import app.UserSession;
import helper.AppHelper;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.dallevia.login.LoginActivity;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.settings.UpgradeActivity2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import androidx.appcompat.app.AlertDialog;

import app.support.AppState;
import app.support.DateScreenUtils;

public final class UpgradeClickListener implements View.OnClickListener {

    public final UpgradeActivity2 activity;
    public final int action;

    public UpgradeClickListener(UpgradeActivity2 actv, int action) {
        this.action = action;
        this.activity = actv;
    }

    @Override
    public final void onClick(View v) {
        String text;

        switch (this.action) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                List skuInfos = this.activity.productList;
                v.getTag().toString();
                // A rapid repeat click is dropped without feedback.
                if (!DateScreenUtils.isRapidClick()) {
                    // An account that needs login is sent to LoginActivity instead of buying; the
                    // click must be repeated after logging in.
                    if (AppHelper.needsLogin(UserSession.getInstance().getAccount())) {
                        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                    } else {
                        UUID.randomUUID().toString();
                        PomodoroFregment fragment = AppState.pomodoroFragment;
                        // When the client is not ready, the user sees a message and setupBilling
                        // is run again; this click launches no flow.
                        if (!this.activity.billingClient.isReady()) {
                            this.activity.showMessage("Google Play is not setup finished");
                            this.activity.setupBilling();
                        } else {
                            // Tag "0" selects the quarterly product and any other tag selects the
                            // forever one; selectedPlan records the chosen plan name.
                            if (v.getTag().toString().equals("0")) {
                                text = this.activity.quarterlyProductId;
                                this.activity.selectedPlan = "android.quarterly";
                            } else {
                                text = this.activity.foreverProductId;
                                this.activity.selectedPlan = "android.forever";
                            }

                            // Scans the queried product list for the chosen id. If none matches,
                            // no flow launches and the buttons stay as they were; a flow is
                            // launched for each match.
                            for (int index = 0; index < skuInfos.size(); ++index) {
                                if (((ProductDetails) skuInfos.get(index)).getProductId().equals(text)) {
                                    BillingFlowParams.ProductDetailsParams.Builder paramBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                                    ProductDetails selectedSku = (ProductDetails) skuInfos.get(index);
                                    // setProductDetails also takes the one-time offer token, and
                                    // build() checks that the product details are set.
                                    paramBuilder.setProductDetails(selectedSku);

                                    List singleList = Collections.singletonList(paramBuilder.build());
                                    ArrayList productDetailsParamsList = new ArrayList(singleList);
                                    // build() checks the list is not empty and holds no null; no
                                    // previous purchase is passed.
                                    BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();

                                    BillingResult result = this.activity.billingClient.launchBillingFlow(this.activity, params);
                                    int responseCode = result.getResponseCode();
                                    // Buttons are disabled after the launch call, whatever its
                                    // response code.
                                    this.activity.setButtonsEnabled(false);
                                }
                            }

                            PomodoroFregment currentFragment = AppState.pomodoroFragment;
                        }
                    }
                }
                break;
            default:
                // Default action: an information dialog whose OK button has no listener, so
                // pressing it only closes the dialog.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
                text = this.activity.getString(R.string.settings_upgrade_gift_title);
                alertDialogBuilder.setTitle(text);
                alertDialogBuilder.setMessage(this.activity.getString(R.string.settings_upgrade_gift_message));
                text = this.activity.getString(R.string.OK);
                alertDialogBuilder.setPositiveButton(text, null);
                alertDialogBuilder.show();
        }
    }

}
