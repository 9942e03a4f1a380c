// Stand-in for lifecycle's CreationExtras (newer lifecycle): the key/value map given to a ViewModel factory.
package extras;

import java.util.LinkedHashMap;

public abstract class Extras {
    public final LinkedHashMap map = new LinkedHashMap();
}
