/*
 * Static holder for a shared instance and a default timeout of 6 seconds.
 */
package app.dispatch3;

import base.BaseManager;

public final class ConfigHolder extends BaseManager {

    public static ConfigHolder instance;
    public static int timeoutSeconds = 6;

    public ConfigHolder(int kind) {
        super(kind);
    }
}
