/*
 * Hostname check for HTTPS connections: any name other than the two sync hosts is rejected
 * outright, and a listed name must still pass the platform's default verifier against the
 * session's certificate.
 */
package app.support;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 自定义 hostname verifier，仅允许两个服务器 host。
 */
public final class ServerHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String str, SSLSession sSLSession) {
        if (!str.equals("www.sync-host.example") && !str.equals("oversea.sync-host.example")) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
    }
}
