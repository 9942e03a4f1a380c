// Stand-in for Jackson's DeserializationContext under its R8 name (o6): g is the current parser.
package o6;

import com.fasterxml.jackson.core.JsonParser;

import java.util.EnumSet;

public class DeserializationContext {
    public JsonParser g;
    /**
     * Starts empty; Jackson enables some features, this one included, by default.
     */
    public final EnumSet<DeserializationFeature> enabled = EnumSet.noneOf(DeserializationFeature.class);

    public boolean isEnabled(DeserializationFeature feature) {
        return this.enabled.contains(feature);
    }
}
