// Stand-in for Glide's Option.CacheKeyUpdater (Glide not served): adds an option value to a disk cache key digest.
package app.keys;

import java.security.MessageDigest;

public interface SignatureUpdater {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest digest);
}
