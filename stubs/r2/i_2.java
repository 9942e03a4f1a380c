// Stand-in for WorkManager's Trackers under its R8 name (a battery-charging, b battery-not-low, c network, d storage trackers), in unreached copied WorkManager code.
package r2;

public class i_2 {
    public Object a = new p2.f();
    public Object b = new p2.a_2();
    public Object c = new p2.f();
    public Object d = new p2.f();
}
