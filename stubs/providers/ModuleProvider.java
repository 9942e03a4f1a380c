// Stand-in for a Dagger provider holding its module.
package providers;

public class ModuleProvider {
    public Object module;
}
