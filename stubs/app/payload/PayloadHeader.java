// Stand-in for the header of app.pomodoro.support.DispatchHolder.buildPayload (a copied library payload builder; nothing in the app calls it): prepare() fills a fresh random 16-byte salt; type and flags are written as they are.
package app.payload;

import java.security.SecureRandom;

public class PayloadHeader {
    public byte type;
    public byte flags;
    public byte[] salt = new byte[16];

    public PayloadHeader(byte type, byte flags) {
        this.type = type;
        this.flags = flags;
    }

    public void prepare() {
        new SecureRandom().nextBytes(this.salt);
    }
}
