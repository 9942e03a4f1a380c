// Stand-in for Dagger's InstanceFactory: holds one ready instance.
package inject;

public class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
