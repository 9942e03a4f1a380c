// Stand-in for ProfileInstaller.DiagnosticsCallback (profileinstaller not served): receives install result codes.
package profiling;

public interface DiagnosticsCallback {
    void onReceiveResult(int code, Object data);
}
