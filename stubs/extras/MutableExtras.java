// Stand-in for lifecycle's MutableCreationExtras: a copy of the given extras that can take more keys.
package extras;

public class MutableExtras extends Extras {
    public MutableExtras(Extras initial) {
        map.putAll(initial.map);
    }
}
