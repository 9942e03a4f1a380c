// Stand-in for emoji2's SpannableBuilder under its R8 name (emoji2 is not in the build): a SpannableStringBuilder over the processed text that takes the emoji spans.
package androidx.emoji2.text;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class a0_2 extends SpannableStringBuilder {
    public a0_2(Spannable text) {
        super(text);
    }
}
