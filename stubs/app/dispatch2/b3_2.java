// Stand-in for Firebase measurement internal: the receiver of a measurement network response (the response is dropped).
package app.dispatch2;

import java.util.Map;

public class b3_2 {
    public void m(String appId, int status, Throwable error, byte[] body, Map headers) {
    }
}
