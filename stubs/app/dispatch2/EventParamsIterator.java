// Stand-in for Firebase measurement internal: the iterator over an EventParams' parameter names.
package app.dispatch2;

import java.util.Iterator;

public class EventParamsIterator implements Iterator<String> {
    private final Iterator<String> keys;

    public EventParamsIterator(EventParams params) {
        this.keys = params.bundle.keySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public String next() {
        return keys.next();
    }
}
