/*
 * Callback for an image preview screen. In a(int) it stores the new position i into T and
 * refreshes the count text in U through ip_preview_image_count. Type 0 targets
 * ImagePreviewActivity and also checks a0 according to whether R_2.n contains entry i of S. Any
 * other type targets ImagePreviewDelActivity. b and c do nothing.
 */
package app.listener;

import com.lzy.imagepicker.R$string;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.lzy.imagepicker.ui.ImagePreviewBaseActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import g2.i_2;

import app.model.b_2;

public final class ImagePreviewPageListener implements i_2 {
    public final int type;
    public final ImagePreviewBaseActivity activity;

    public ImagePreviewPageListener(ImagePreviewBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void a(int i) {
        int type = this.type;
        ImagePreviewBaseActivity base = this.activity;
        switch (type) {
            case 0:
                ImagePreviewActivity previewActivity = (ImagePreviewActivity) base;
                previewActivity.T = i;
                b_2 record = (b_2) previewActivity.S.get(i);
                boolean contains = previewActivity.R_2.n.contains(record);
                previewActivity.a0.setChecked(contains);
                // The string receives a 1-based position and the size of S: i = 2 with seven
                // entries passes 3 and 7.
                previewActivity.U.setText(previewActivity.getString(R$string.ip_preview_image_count, Integer.valueOf(previewActivity.T + 1), Integer.valueOf(previewActivity.S.size())));
                return;
            default:
                ImagePreviewDelActivity delActivity = (ImagePreviewDelActivity) base;
                delActivity.T = i;
                delActivity.U.setText(delActivity.getString(R$string.ip_preview_image_count, Integer.valueOf(i + 1), Integer.valueOf(delActivity.S.size())));
        }
    }

    @Override
    public final void b(int i, float f, int i1) {
    }

    @Override
    public final void c(int i) {
    }
}
