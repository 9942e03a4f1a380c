/*
 * Volley HTTP stack that puts the given SSL socket factory and a ServerHostnameVerifier on every
 * connection it opens, so the TLS handshake succeeds only for the two accepted hosts and uses that
 * factory's setup.
 */
package app.support;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * 自定义 HurlStack，重写 createConnection 注入 SSLSocketFactory + HostnameVerifier。
 */
public final class SslHurlStack extends HurlStack {
    public final ReminderNotifier reminderNotifier;
    public final SSLSocketFactory sslSocketFactory;


    public SslHurlStack(ReminderNotifier reminderNotifier, SSLSocketFactory sslSocketFactory) {
        this.reminderNotifier = reminderNotifier;
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    public HttpURLConnection createConnection(URL url) throws IOException {
        // The cast requires https URLs; an http URL makes it throw ClassCastException before any
        // setting is applied. Setter failures are printed and the connection is returned as it is.
        HttpsURLConnection createConnection = (HttpsURLConnection) super.createConnection(url);
        try {
            createConnection.setSSLSocketFactory(this.sslSocketFactory);
            createConnection.setHostnameVerifier(new ServerHostnameVerifier());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createConnection;
    }
}
