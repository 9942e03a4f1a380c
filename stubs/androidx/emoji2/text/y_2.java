// Stand-in for emoji2's TypefaceEmojiSpan under its R8 name (emoji2 is not in the build): the span drawn over one emoji, with the emoji's metadata.
package androidx.emoji2.text;

public class y_2 extends EmojiSpan {
    public final x_2 rasterizer;

    public y_2(x_2 rasterizer) {
        this.rasterizer = rasterizer;
    }
}
