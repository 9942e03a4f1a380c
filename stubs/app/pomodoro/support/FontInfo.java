// Stand-in for androidx.core's FontsContractCompat.FontInfo (a downloadable font: its file uri and result code).
package app.pomodoro.support;

import android.net.Uri;

public class FontInfo {
    public Uri uri;
    public int resultCode = 1;
}
