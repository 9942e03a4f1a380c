// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader state under its R8 name (emoji2 is not in the build): a context, b cleanup, c font helper, d lock / d() the fetched font, x the waiting completer.
package androidx.emoji2.text;

import android.content.Context;

import app.font.FontHelper;
import app.future.CompleterFuture;
import app.pomodoro.support.FontInfo;

public class s_2 {
    public Context a;
    public final FontHelper c = new FontHelper();
    public final Object d = new Object();
    public CompleterFuture x;
    public FontInfo font = new FontInfo();

    /** The fetched font (result code 1 = not found, as no font provider is queried). */
    public FontInfo d() {
        return font;
    }

    /** Releases the loader: nobody waits any more. */
    public void b() {
        synchronized (d) {
            x = null;
        }
    }
}
