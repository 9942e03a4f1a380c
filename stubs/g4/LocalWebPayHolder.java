// Stand-in for Alipay SDK's holder of the current local H5-pay config (disabled: pages load from the network).
package g4;

public final class LocalWebPayHolder {
    public static LocalWebPayConfig config = new LocalWebPayConfig();

    private LocalWebPayHolder() {}
}
