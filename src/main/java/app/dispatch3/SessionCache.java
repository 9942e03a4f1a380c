/*
 * Keeps one shared SessionCache, built on the first getInstance call with its timestamp set to
 * zero; later calls return that same object.
 */
package app.dispatch3;

import base.BaseManager;

import com.dallevia.common.BaseApplication;

public final class SessionCache extends BaseManager {

    public long timestamp;

    public static SessionCache instance;

    public SessionCache(int kind) {
        super(kind);
    }

    public static SessionCache getInstance() {
        if (instance == null) {
            instance = new SessionCache(4);
            instance.timestamp = 0L;
            BaseApplication application = BaseApplication.context;
        }

        return instance;
    }
}
