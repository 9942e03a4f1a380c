// Stand-in for Alipay SDK's error statistics (R8 package o7): errors are written to logcat, nothing is uploaded.
package o7;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ErrorReporter {
    public static String stackTrace(Throwable error) {
        StringWriter writer = new StringWriter();
        error.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public void report(String category, String name, String detail) {
        Log.w("AlipaySdk", category + "|" + name + "|" + detail);
    }
}
