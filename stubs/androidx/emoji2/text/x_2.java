// Stand-in for emoji2's TypefaceEmojiRasterizer under its R8 name (emoji2 is not in the build): the metadata of one emoji; c holds its flags (bit 4: the emoji is shown with the default font, so no span is needed).
package androidx.emoji2.text;

public class x_2 {
    public int c;

    public x_2(int flags) {
        this.c = flags;
    }
}
