// Stand-in for the private state of lifecycle-process's ProcessLifecycleOwner under its R8 name (a started count, b resumed count, c pause sent, d stop sent, s its LifecycleRegistry), read by a copy of its delayed pause/stop step (unreached).
package androidx.lifecycle;

public class c0_2 implements LifecycleOwner {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final LifecycleRegistry s = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return s;
    }
}
