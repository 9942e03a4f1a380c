// Stand-in for Alipay SDK's LocalWebPayManager: where the H5-pay resource package is downloaded (tempDirPath) and kept (localDataPath).
package webpay;

import android.content.Context;

import java.io.File;

public class LocalWebPayManager {
    public final Context context;
    public final String tempDirPath;
    public final String localDataPath;
    public volatile boolean isUpdating;

    public LocalWebPayManager(Context context) {
        this.context = context;
        File base = new File(context.getFilesDir(), "local_web_pay");
        this.tempDirPath = new File(base, "temp").getAbsolutePath();
        this.localDataPath = new File(base, "data").getAbsolutePath();
    }
}
