// Stand-in for a WorkManager constraint tracker under its R8 name (reads the current constraint state).
package p2;

public class f {
    public Object a() {
        // Always TRUE here; WorkManager's trackers report the live device state.
        return Boolean.TRUE;
    }
}
