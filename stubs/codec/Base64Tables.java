// Stand-in for the private alphabet tables of android.util.Base64's coder (copied into app.timer.util.AppHelper): the standard alphabet; in the decode table -1 marks a character to skip and -2 the '=' padding.
package codec;

public final class Base64Tables {
    public static final byte[] encodeTable = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    public static final int[] decodeTable = new int[256];

    static {
        java.util.Arrays.fill(decodeTable, -1);
        for (int i = 0; i < encodeTable.length; i++) {
            decodeTable[encodeTable[i]] = i;
        }
        decodeTable['='] = -2;
    }

    private Base64Tables() {
    }
}
