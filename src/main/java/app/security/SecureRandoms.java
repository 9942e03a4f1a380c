/*
 * Lazily creates one shared SecureRandom and returns it to every caller, using double-checked
 * locking on the class so racing first calls create only one instance.
 */
package app.security;

import java.security.SecureRandom;

public abstract class SecureRandoms {

    public static volatile SecureRandom instance;

    static {
        "0123456789ABCDEF".toCharArray();
    }

    public static SecureRandom get() {
        if (instance != null) {

            return instance;
        }
        synchronized (SecureRandoms.class) {
            if (instance == null) {
                instance = new SecureRandom();
            }
        }

        return instance;
    }

}
