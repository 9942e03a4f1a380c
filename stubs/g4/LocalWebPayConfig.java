// Stand-in for Alipay SDK's local H5-pay resources config: which pay pages are served from the downloaded package (none while disabled).
package g4;

import java.util.HashMap;
import java.util.Map;

public class LocalWebPayConfig {
    public boolean enabled;
    public Map urlToFile = new HashMap();
    public String baseDir = "";

    public boolean isEnabled() {
        return enabled;
    }
}
