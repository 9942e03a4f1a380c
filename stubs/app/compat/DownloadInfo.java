// Stand-in for Alipay SDK's download info of the local H5-pay resource package (its expected SHA-256).
package app.compat;

public class DownloadInfo {
    public Object sha256;
}
