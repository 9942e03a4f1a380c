// Stand-in for the lzy imagepicker library (not served): preview of picked images where the shown one can be removed; back returns what is left.
package com.lzy.imagepicker.ui;

import android.content.Intent;

public class ImagePreviewDelActivity extends ImagePreviewBaseActivity {
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("extra_image_items", S);
        setResult(1005, intent);
        super.onBackPressed();
    }
}
