// Stand-in for library objects R8-typed under this one invented name in unreached library roles: Firebase components' ComponentContainer (get/setOf/getProvider/getQualified) and the holders that read store/scheduler/subscriber/viewPager from it.
package app.ui3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public class ComponentContainer {
    public Object store;
    public Object scheduler;
    public Object subscriber;
    public Object viewPager;
    /** The measurement script evaluator (app.timer.util.AppHelper.callFunction: e3_2). */
    public Object evaluator;
    public Object first;
    public Object second;
    public final Map<Object, Object> components = new HashMap<>();

    public ComponentContainer() {}

    public ComponentContainer(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object get(Class type) {
        return components.get(type);
    }

    public Set setOf(Class type) {
        Object value = components.get(type);
        return value == null ? Collections.emptySet() : Collections.singleton(value);
    }

    public Provider getProvider(Class type) {
        return () -> components.get(type);
    }

    public Object getQualified(Object key) {
        return components.get(key);
    }
}
