// Stand-in for Play Billing's internal BillingHelper under its R8 name: a = its log level (read, unused), e(intent, tag) = the billing result carried by a result intent (code a; "user cancelled" when none).
package com.google.android.gms.internal.play_billing;

import android.content.Intent;

public final class v_2 {
    public static int a;

    private v_2() {}

    public static Result e(Intent intent, String tag) {
        int code = intent == null ? 1 : intent.getIntExtra("RESPONSE_CODE", 1);
        return new Result(code);
    }

    public static final class Result {
        public final int a;

        Result(int a) {
            this.a = a;
        }
    }
}
