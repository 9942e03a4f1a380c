// Stand-in for the R8-renamed Alipay mrpc RPC parameters (a = set the gateway url) used by app.pomodoro.report.ReportManager(Context, String).
package com.alipay.android.phone.mrpc.core;

public class ab_2 {
    public String gatewayUrl;

    public void a(String url) {
        this.gatewayUrl = url;
    }
}
