// Stand-in for the KProgressHUD library's determinate progress view interface (library not served; name as the app's code writes it).
package com.kaopiz.kprogresshud;

public interface a_2 {
    void setMax(int max);

    void setProgress(int progress);
}
