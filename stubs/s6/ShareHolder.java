// Stand-in for Jackson's PropertyValueBuffer under its R8 name (s6): b(property, value) buffers a creator argument.
package s6;

import java.util.LinkedHashMap;

import r6.SettableBeanProperty;

public class ShareHolder {
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public boolean b(SettableBeanProperty property, Object value) {
        this.values.put(property.c.a, value);
        // Always true here; Jackson's PropertyValueBuffer answers true only once every creator
        // argument has been assigned.
        return true;
    }
}
