package app.dispatch3;

import base.BaseConfig;

/**
 * Static holder for a shared, mutable timeout value that defaults to 6.
 */
public final class ConfigHolder extends BaseConfig {

    public static ConfigHolder instance;
    public static int timeoutSeconds = 6;

    public ConfigHolder(int kind) {
        super(kind);
    }
}
