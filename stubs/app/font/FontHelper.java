// Stand-in for emoji2's FontProviderHelper (the font request helper).
package app.font;

public class FontHelper {
}
