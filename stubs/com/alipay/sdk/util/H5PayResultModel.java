// Stand-in for Alipay SDK's H5PayResultModel (result of an intercepted H5 pay URL).
package com.alipay.sdk.util;

public class H5PayResultModel {
    private String returnUrl = "";
    private String resultCode = "6001";

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /** "6001" = cancelled by the user (the stand-in never pays). */
    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
