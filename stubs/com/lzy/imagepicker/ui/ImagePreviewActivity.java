// Stand-in for the lzy imagepicker library (not served): preview with a select box per image; back returns the selection.
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import tb.b_2;

public class ImagePreviewActivity extends ImagePreviewBaseActivity {
    /** Selects the image shown. */
    public CheckBox a0;
    /** The bottom bar. */
    public View d0;
    /** Space under the bottom bar kept for the navigation bar. */
    public View e0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a0 = new CheckBox(this);
        d0 = a0;
        e0 = new View(this);
        root.addView(a0);
        root.addView(e0);
        a0.setChecked(!S.isEmpty() && V.contains(S.get(T)));
        a0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the limit the box is only unchecked; the library also shows a toast.
                if (a0.isChecked() && V.size() >= R_2.b) {
                    a0.setChecked(false);
                    return;
                }
                R_2.a(T, (b_2) S.get(T), a0.isChecked());
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("extra_result_items", R_2.n);
        setResult(1004, intent);
        super.onBackPressed();
    }
}
