// Stand-in for Alipay SDK's business context of one pay/auth session (R8-typed field d_2.w): holds the session's error reporter.
package com.alipay.sdk.sys;

import o7.ErrorReporter;

public class BizContext {
    public final ErrorReporter errorReporter = new ErrorReporter();
}
