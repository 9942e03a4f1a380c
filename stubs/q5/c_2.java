// Stand-in for a Firebase datatransport clock under its R8 name (q5.c_2): kind 1 reads the monotonic (uptime) clock.
package q5;

import android.os.SystemClock;

public class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return kind == 1 ? SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }
}
