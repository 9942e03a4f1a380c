// Stand-in for Firebase measurement internal: the consent types (ad storage, analytics storage) and their bundle keys.
package app.dispatch2;

public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    /** The order of the types in a consent policy string. */
    public static final ConsentType[] policyOrder = {AD_STORAGE, ANALYTICS_STORAGE};

    public final String key;

    ConsentType(String key) {
        this.key = key;
    }
}
