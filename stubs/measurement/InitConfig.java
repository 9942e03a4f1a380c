// Stand-in for Firebase measurement internal: the parameters the measurement core is started with.
package measurement;

import com.google.android.gms.internal.measurement.q0_2;

public class InitConfig {
    public long sdkVersion;
    public q0_2 initParams;
}
