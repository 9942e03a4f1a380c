// Stand-in for the lzy imagepicker library (not served): pages of the image preview, one ImageView per image.
package com.lzy.imagepicker.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import tb.b_2;

public class ImagePageAdapter extends PagerAdapter {
    public final Activity activity;
    public ArrayList images;

    public ImagePageAdapter(Activity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The stub decodes the whole file into a plain ImageView, whereas the library shows a
        // zoomable view filled by its image loader.
        ImageView view = new ImageView(activity);
        view.setImageBitmap(BitmapFactory.decodeFile(((b_2) images.get(position)).path));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
