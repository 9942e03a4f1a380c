/*
 * Runs once after the WebView's first global layout: it removes itself, sets the view height from
 * its current width using a ratio taken from the screen size in dp, and applies one scale to both
 * axes.
 */
package app.report2;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.dallevia.report.ShowHistoryReportActivity;

import app.support.DateScreenUtils;

//
//  用于对 webView 的布局进行调整
//  包括：高宽比，缩放比等
//  通常与尺寸和分辨率等相关
//
public final class WebViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WebView webView;
    public final float scale;

    public WebViewLayoutListener(ShowHistoryReportActivity activity, WebView view, float scale) {
        this.webView = view;
        this.scale = scale;
    }

    @Override
    public void onGlobalLayout() {
        // 获取宽高比
        WebView webView = this.webView;
        // Removed first so the height change below cannot trigger this listener again on the next
        // layout pass.
        webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int screenId = ShowHistoryReportActivity.reportId;
        // For a 360 by 780 dp screen this gives (780 - 213) / (360 - 32) = 567 / 328, about 1.73.
        float whRatio = (float) (DateScreenUtils.screenHeightDp() - 213) / (float) (DateScreenUtils.screenWidthDp() - 32);
        // Views tagged "3" are capped at a square; the tag must be non-null here.
        if (webView.getTag().equals("3") && whRatio > 1.0F) {
            whRatio = 1.0F;
        }
        ViewGroup.LayoutParams param = webView.getLayoutParams();
        // Height follows the current layout width: 328 px wide at a ratio of 1.73 gives 567 px.
        param.height = (int) (whRatio * (float) param.width);
        webView.setLayoutParams(param);
        float scale = this.scale;
        webView.setScaleX(scale);
        webView.setScaleY(scale);
    }
}
