// Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback under its R8 name (emoji2 is not in the build): a(text, start, end, rasterizer) handles one emoji found in the text (false stops the scan), getResult() the outcome.
package androidx.emoji2.text;

public interface q_2 {
    boolean a(CharSequence text, int start, int end, x_2 rasterizer);

    Object getResult();
}
