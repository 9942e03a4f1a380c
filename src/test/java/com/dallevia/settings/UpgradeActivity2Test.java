package com.dallevia.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dallevia.StartApp;
import com.dallevia.login.LoginActivity;
import com.dallevia.pomodoro.R;

import org.junit.After;
import org.junit.Test;
import server.AppServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.UserSession;
import app.ui4.ActionDispatcher;
import app.support.PrefixedEditor;

/** J27: the upgrade screen shows the plans and the days left; a Play purchase here stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivity2Test {
    @Test
    public void upgradeShowsPlansAndDaysLeftAndAPurchaseStaysUnpaid() throws Exception {
        android.app.Activity main = StartApp.launch();
        // The server's expiredDate of an earlier plan, ended yesterday.
        long expired = System.currentTimeMillis() - 86400000L;
        ((PrefixedEditor) UserSession.getInstance().editor).putLong("ValidTimeStamp", expired).apply();

        main.findViewById(R.id.crownBtn).performClick();
        UpgradeActivity2 upgrade = (UpgradeActivity2) StartApp.follow(shadowOf(main).getNextStartedActivity());
        // A timestamp in the past leaves no days.
        assertEquals("0 days left", ((TextView) upgrade.findViewById(R.id.probation_description)).getText().toString());
        // The button under this id carries the quarterly plan's label.
        assertEquals("Quarterly", ((TextView) upgrade.findViewById(R.id.purchase_btn_monthly)).getText().toString());
        RecyclerView features = upgrade.findViewById(R.id.upgrade_features_recycler_view);
        // The feature list must not be empty.
        assertFalse(features.getAdapter().getItemCount() == 0);

        // Without an account a purchase asks for sign-in first.
        upgrade.findViewById(R.id.purchase_btn_monthly).performClick();
        // Without an account the purchase goes to sign-in and no billing starts.
        assertEquals(LoginActivity.class.getName(), shadowOf(upgrade).getNextStartedActivity().getComponent().getClassName());

        // Signed in: Play Billing has no Play service here, so no purchase comes back.
        UserSession.getInstance().setAccount("user@example.org");
        // Waits out the 500 ms tap gap after the earlier purchase tap.
        Thread.sleep(600);
        upgrade.findViewById(R.id.purchase_btn_permanent).performClick();
        // Gives the billing connection time to fail and show its toast.
        idle(600);
        assertTrue(ShadowToast.showedToast("Google Play is not setup finished"));
        assertEquals(expired, UserSession.getInstance().getValidTimeStamp().longValue());
        assertFalse(UserSession.getInstance().isPremium());

        // Were Play to report a purchase, it goes to the server for verification, which refuses it.
        Map<String, String> sent = new HashMap<>();
        // The wrapper records the request fields and still passes the call on, so the server's own
        // answer decides.
        AppServer.Path verify = AppServer.current.paths.get("v60/purchase/googlepay");
        AppServer.current.paths.put("v60/purchase/googlepay", call -> {
            sent.putAll(call.fields);
            return verify.answer(call);
        });
        // purchaseState 1 is the Play Billing "purchased" state.
        Purchase bought = new Purchase("{\"productId\":\"android.forever\",\"purchaseToken\":\"token-1\",\"purchaseState\":1}", "");
        // Response code 0 is Play Billing's OK, so the purchase goes on to the server.
        new ActionDispatcher(27, upgrade).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(bought));
        idle(10);
        // The verification answer comes back asynchronously, so the toast is waited for.
        assertTrue(StartApp.await(() -> ShadowToast.showedToast("Purchase Failed: code -1")));
        assertEquals("token-1", sent.get("token"));
        assertEquals("android.forever", sent.get("productId"));
        // A refused purchase leaves the stored timestamp and the unpaid state as they were.
        assertEquals(expired, UserSession.getInstance().getValidTimeStamp().longValue());
        assertFalse(UserSession.getInstance().isPremium());
    }

    /** The session outlives the test's application here (unlike a new process): signed out again. */
    @After
    public void signOut() {
        // Without this reset, later tests would start signed in with this test's expired plan.
        UserSession.getInstance().setAccount("");
        ((PrefixedEditor) UserSession.getInstance().editor).putLong("ValidTimeStamp", 0L).apply();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
