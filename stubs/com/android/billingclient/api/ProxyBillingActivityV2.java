// Stand-in for Play Billing's ProxyBillingActivityV2 (billing 6+, absent from the served 5.1.0): its result receiver (N). The billing stand-ins never launch it.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver N;
}
