// Stand-in for Alipay SDK's PayResultActivity (the SDK's result screen): finishes at once.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

public class PayResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
