package app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.play_billing.s_2;
import com.dallevia.login.LoginActivity;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.settings.UpgradeActivity2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import billing.DialogBuilder;
import billing.LaunchResult;
import app.ui5.ProductInfo;
import app.ui5.ProductParams;
import core.ClickUtils;
import core.FragmentHolder;
import dialog.DialogParams;
import errors.ErrorReporter;
import helper.AppHelper;
import model.ParamsBuilder;
import purchase.FlowParams;
import tools.UpdateParams;
import validation.ArgumentChecker;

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
                if (!ClickUtils.isFastClick()) {
                    if (AppHelper.needsLogin("")) {
                        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                    } else {
                        UUID.randomUUID().toString();
                        PomodoroFregment fragment = FragmentHolder.pomodoroFragment;
                        if (!this.activity.billingClient.isReady()) {
                            this.activity.showMessage("Google Play is not setup finished");
                            this.activity.setupBilling();
                        } else {
                            if (v.getTag().toString().equals("0")) {
                                text = this.activity.quarterlyProductId;
                                this.activity.selectedPlan = "android.quarterly";
                            } else {
                                text = this.activity.foreverProductId;
                                this.activity.selectedPlan = "android.forever";
                            }

                            for (int index = 0; index < skuInfos.size(); ++index) {
                                if (((ProductInfo) skuInfos.get(index)).productId.equals(text)) {
                                    ParamsBuilder paramBuilder = new ParamsBuilder(10);
                                    ProductInfo selectedSku = (ProductInfo) skuInfos.get(index);
                                    paramBuilder.product = selectedSku;
                                    if (selectedSku.getOneTimeOffer() != null) {
                                        selectedSku.getOneTimeOffer().getClass();
                                        String offerToken = selectedSku.getOneTimeOffer().offerToken;
                                        if (offerToken != null) {
                                            paramBuilder.offerToken = offerToken;
                                        }
                                    }

                                    if ((ProductInfo) paramBuilder.product == null) {
                                        ErrorReporter.fail("ProductDetails is required for constructing ProductDetailsParams.");
                                        return;
                                    }

                                    List singleList = Collections.singletonList(new ProductParams(paramBuilder));
                                    ArrayList productDetailsParamsList = new ArrayList(singleList);
                                    boolean isProductListEmpty = productDetailsParamsList.isEmpty();
                                    if (!isProductListEmpty) {
                                        int size = productDetailsParamsList.size();
                                        for (int position = 0; position < size; position++) {
                                            if (productDetailsParamsList.get(position) == null) {
                                                ArgumentChecker.fail("ProductDetailsParams cannot be null.");
                                                return;
                                            }
                                        }
                                    } else {
                                        ArgumentChecker.fail("Details of the products must be provided.");
                                        return;
                                    }

                                    FlowParams params = new FlowParams();
                                    params.hasPackageName = !isProductListEmpty && !((ProductParams) productDetailsParamsList.get(0)).product.json.optString("packageName").isEmpty();

                                    // no previous purchase is passed, so this check never fails
                                    boolean hasOldPurchase = true;
                                    if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
                                        hasOldPurchase = false;
                                    }
                                    boolean noExternalTransaction = TextUtils.isEmpty(null);
                                    if (hasOldPurchase && !noExternalTransaction) {
                                        ArgumentChecker.fail("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                        return;
                                    }

                                    params.updateParams = new UpdateParams(5);
                                    params.skuList = new ArrayList();
                                    params.productParamsList = s_2.m(productDetailsParamsList);

                                    LaunchResult result = this.activity.billingClient.launchBillingFlow(this.activity, params);
                                    int responseCode = result.responseCode;
                                    this.activity.setButtonsEnabled(false);
                                }
                            }

                            PomodoroFregment currentFragment = FragmentHolder.pomodoroFragment;
                        }
                    }
                }
                break;
            default:
                DialogBuilder alertDialogBuilder = new DialogBuilder(this.activity);
                text = this.activity.getString(R.string.settings_upgrade_gift_title);
                DialogParams params = (DialogParams) alertDialogBuilder.params;
                params.title = text;
                params.message = this.activity.getString(R.string.settings_upgrade_gift_message);
                text = this.activity.getString(R.string.OK);
                alertDialogBuilder.setPositiveButton(text, null);
                alertDialogBuilder.show();
        }
    }

}
