// Stand-in for Glide's MultiModelLoaderFactory (Glide not served): the registered loader for a model and data class.
package app.loader;

import java.util.HashMap;
import java.util.Map;

public class MultiModelLoaderFactory {
    public final Map<String, ModelLoader> loaders = new HashMap<>();

    public ModelLoader build(Class modelClass, Class dataClass) {
        // With no registered loader this gives null; Glide throws NoModelLoaderAvailableException.
        return loaders.get(modelClass.getName() + "->" + dataClass.getName());
    }
}
