// Stand-in for the lzy imagepicker library (not served): base of the image previews: a pager over the images with a "n/total" title.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lzy.imagepicker.R;
import com.lzy.imagepicker.adapter.ImagePageAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import rb.a_2;
import rb.c_2;

public class ImagePreviewBaseActivity extends Activity {
    public c_2 R_2 = c_2.i();
    /** The images shown (tb.b_2). */
    public ArrayList S = new ArrayList();
    /** Index of the image shown. */
    public int T;
    /** The "n/total" title. */
    public TextView U;
    /** The selected images. */
    public ArrayList V;
    /** The top bar. */
    public View W;
    public ViewPager X;
    public ImagePageAdapter Y;
    public LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        T = getIntent().getIntExtra("selected_image_position", 0);
        Object images = ((HashMap) a_2.i().b).get("dh_current_image_folder_items");
        if (images != null) {
            S = (ArrayList) images;
        }
        V = R_2.n;
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        U = new TextView(this);
        W = U;
        root.addView(U);
        X = new ViewPager(this);
        X.setId(View.generateViewId());
        Y = new ImagePageAdapter(this, S);
        X.setAdapter(Y);
        X.setCurrentItem(T, false);
        X.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                T = position;
                U.setText(getString(R.string.ip_preview_image_count, T + 1, S.size()));
            }
        });
        root.addView(X, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        U.setText(getString(R.string.ip_preview_image_count, T + 1, S.size()));
        setContentView(root);
    }
}
