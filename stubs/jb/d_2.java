// Stand-in for an R8-merged Firebase component factory wrapper (jb.d_2): keeps the component's name, a kind and the component whose factory it wraps.
package jb;

public class d_2 {
    public final Object name;
    public final int kind;
    public final Object component;

    public d_2(Object name, int kind, Object component) {
        this.name = name;
        this.kind = kind;
        this.component = component;
    }
}
