package com.dallevia.settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.TaskRunnable;
import app.dispatch.SslErrorTask;
import app.ui.SettingsListAdapter;
import app.dispatch4.ToastHelper;
import app.ui.UpgradeClickListener;
import app.ui.UpgradeRunnable;
import app.ui4.ActionDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrade screen: the premium features (SettingsListAdapter mode 1), the days left
 * (TaskRunnable 10) and the purchase buttons (UpgradeClickListener 1: tag "0" quarterly, "1"
 * forever; 2 the gift dialog; 0 back). Premium comes only from the server's expiredDate (pref
 * ValidTimeStamp): a purchase is only sent to the server for verification (SslErrorTask 2).
 */
public class UpgradeActivity2 extends BaseActivity {
    public BillingClient billingClient;
    /** Product details of the two plans, filled when the billing client answers. */
    public List productList = new ArrayList();
    /**
     * The two product ids must match the products set up in the Play Console. Otherwise the
     * billing client returns no details for them.
     */
    public String quarterlyProductId = "android.quarterly";
    public String foreverProductId = "android.forever";
    public String selectedPlan;
    /** Failed billing connections so far; the retry delay doubles with each. */
    public int reconnectAttempts;
    /** Set when the screen was opened from a premium prompt (counted in analytics on purchase). */
    public boolean fromPremiumPrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        fromPremiumPrompt = getIntent().getBooleanExtra("fromPremiumPrompt", false);
        findViewById(R.id.back_btn).setOnClickListener(new UpgradeClickListener(this, 0));
        findViewById(R.id.purchase_btn_monthly).setOnClickListener(new UpgradeClickListener(this, 1));
        // Both purchase buttons share UpgradeClickListener 1. The view's tag, "0" or "1", tells
        // the two plans apart.
        findViewById(R.id.purchase_btn_permanent).setOnClickListener(new UpgradeClickListener(this, 1));
        findViewById(R.id.gift_button).setOnClickListener(new UpgradeClickListener(this, 2));
        SettingsListAdapter adapter = new SettingsListAdapter(1);
        adapter.activity = this;
        RecyclerView features = findViewById(R.id.upgrade_features_recycler_view);
        features.setLayoutManager(new LinearLayoutManager(this));
        features.setAdapter(adapter);
        // The status is requested before billing connects, so the days left are shown even if
        // billing never connects.
        refreshStatus();
        setupBilling();
    }

    /**
     * Connects the billing client (purchases come to ActionDispatcher.onPurchasesUpdated, which reads
     * no kind); the connection listener (ToastHelper 8) retries with a growing delay.
     */
    public void setupBilling() {
        // The billing library requires enablePendingPurchases before build(), and build() throws
        // without it.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(new ActionDispatcher(27, this)).build();
        // The first connection attempt runs at once. Later attempts come from the connection
        // listener, with the doubling delay.
        new UpgradeRunnable(new ToastHelper(8, this), 0).run();
    }

    /** Shows a message; the billing client and the server's answer call it from their own threads. */
    public void showMessage(String message) {
        // A toast must be shown on the UI thread. Posting it lets billing and network callbacks
        // call this from any thread.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /** Enables or disables the purchase buttons while a purchase is under way; grants nothing. */
    public void setButtonsEnabled(boolean enabled) {
        // Views may only be touched on the UI thread, so the change is posted there.
        runOnUiThread(() -> {
            findViewById(R.id.purchase_btn_monthly).setEnabled(enabled);
            findViewById(R.id.purchase_btn_permanent).setEnabled(enabled);
        });
    }

    /** Sends each product of the purchase with its token to the server for verification. */
    public void handlePurchase(Purchase purchase) {
        // A purchase can hold several products. Each one is sent separately, all with the same
        // purchase token.
        for (String productId : purchase.getSkus()) {
            // The task is posted to the main looper, so it starts on the main thread whichever
            // thread the billing callback uses.
            new Handler(Looper.getMainLooper()).post(new SslErrorTask(this, purchase.getPurchaseToken(), productId, 2));
        }
    }

    /** Shows the premium state and the days left (TaskRunnable 10). */
    public void refreshStatus() {
        // The status task is posted to the main thread, so this can be called from billing or
        // network threads.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(10, this));
    }

    /** A payment went through: the premium state is read again from the server's answer. */
    public void onPaymentSuccess() {
        // Nothing is granted here. Premium follows only from the server state that the refresh
        // reads.
        refreshStatus();
    }

    public static void refresh(UpgradeActivity2 activity) {
        activity.refreshStatus();
    }

    /** The plan is owned already: the buttons come back and the state is shown again. */
    public static void handleError(UpgradeActivity2 activity) {
        activity.showMessage("This plan is already owned.");
        // The buttons are enabled again, because they were disabled for the purchase that failed.
        activity.setButtonsEnabled(true);
        activity.refreshStatus();
    }

    /** The progress HUD shown while the server verifies a purchase. */
    public static KProgressHUD progressHud(UpgradeActivity2 activity) {
        // The HUD stays on screen until the caller dismisses the returned object.
        return KProgressHUD.create(activity).show();
    }
}
