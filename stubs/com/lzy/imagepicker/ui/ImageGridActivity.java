// Stand-in for the lzy imagepicker library (not served): grid of the device's images; a tap picks one (result 1004, extra "extra_result_items", ArrayList of tb.b_2), through the crop screen when cropping is on.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import picker.PickerSettings;

import rb.a_2;
import rb.c_2;
import sb.e_2;
import tb.b_2;

public class ImageGridActivity extends Activity {
    public c_2 R_2 = c_2.i();
    /** Send the original image (not a compressed copy). */
    public boolean S;
    public e_2 adapter = new e_2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        R_2.a = PickerSettings.getInstance().multiMode;
        R_2.c = PickerSettings.getInstance().crop;
        R_2.o.clear();
        // The library's grid sorts images into folders that the user can switch between, but this
        // stub puts every image into one folder named all, which stays at index 0.
        tb.a_2 all = new tb.a_2();
        all.name = "all";
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        // This query runs on the main thread, while the library loads the device's images in the
        // background.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                b_2 item = new b_2();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.mimeType = cursor.getString(3);
                item.addTime = cursor.getLong(4);
                all.d.add(item);
            }
        }
        R_2.o.add(all);
        R_2.p = 0;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return all.d.size();
            }

            @Override
            public Object getItem(int position) {
                return all.d.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The stub decodes each thumbnail itself at an eighth of its size instead of
                // passing it to the picker's configured image loader, as the library does.
                options.inSampleSize = 8;
                view.setImageBitmap(BitmapFactory.decodeFile(((b_2) all.d.get(position)).path, options));
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        setContentView(grid);
    }

    /** Multi-select opens the preview; single select keeps only this image and returns it. */
    public void pick(int position) {
        ArrayList images = ((tb.a_2) R_2.o.get(R_2.p)).d;
        if (R_2.a) {
            ((java.util.HashMap) a_2.i().b).put("dh_current_image_folder_items", images);
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra("selected_image_position", position);
            intent.putExtra("isOrigin", S);
            startActivityForResult(intent, 1003);
            return;
        }
        R_2.n.clear();
        R_2.a(position, (b_2) images.get(position), true);
        if (R_2.c) {
            startActivityForResult(new Intent(this, ImageCropActivity.class), 1002);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("extra_result_items", R_2.n);
        setResult(1004, intent);
        finish();
    }

    /** The crop screen (1002) and the preview (1003) answer with the picked images: passed on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == 1004) {
            setResult(1004, data);
            finish();
        }
    }
}
