// Stand-in for the Alipay SDK's pay result holder (R8 class com.alipay.sdk.app.j): the result string
// a finished pay page hands back to PayTask. Used by the H5 pay page's SSL-error dialog.
package app.state;

public final class ResultCache {
    /** The last pay result, in the SDK's "resultStatus={..};memo={..};result={..}" form. */
    public static String value;

    private ResultCache() {}

    /** The "cancelled by the user" result (status 6001). */
    public static String create() {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
