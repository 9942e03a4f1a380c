/*
 * Builds one shared default configuration when the class is first loaded, with keys, endpoint and
 * token unset.
 */
package app.config;

/**
 * 该类用于获取默认配置信息
 */
public abstract class LocalWebPayHolder {
    /**
     * 默认配置信息
     */
    public static final LocalWebPayConfig DEFAULT = init();

    private static LocalWebPayConfig init() {
        LocalWebPayConfig config = new LocalWebPayConfig();
        config.appId = null;
        config.appKey = null;
        config.signKey = null;
        config.privateKey = null;
        // The version "0" is the only non-null value, and enabled is false.
        config.version = "0";
        config.endpoint = null;
        config.token = null;
        config.enabled = false;
        return config;
    }
}
