// Stand-in for Glide's Option.CacheKeyUpdater under its R8 name (i5.e_2): f(keyBytes, value, digest) adds an option value to a cache key.
package i5;

import java.security.MessageDigest;

public interface e_2 {
    void f(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
