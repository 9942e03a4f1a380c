// Stand-in for Glide's SafeKeyGenerator.PoolableDigestContainer under its R8 name (n5.f): holds one reusable MessageDigest.
package n5;

import java.security.MessageDigest;

public class f {
    public final MessageDigest messageDigest;

    public f(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
