// Stand-in for Alipay SDK's pay context (BizContext of a pay order; R8-typed in app.dispatch.SslErrorTask 0).
package app.pay;

import android.content.Context;

public class PayContext {
    public Context context;
}
