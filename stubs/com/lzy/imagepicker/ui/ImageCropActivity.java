// Stand-in for the lzy imagepicker library (not served): crops the picked image (the shared selection) to its centre square, scaled to the settings' output size, and returns it (result 1004, "extra_result_items").
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import picker.PickerSettings;
import rb.c_2;
import tb.b_2;

public class ImageCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList picked = c_2.i().n;
        ArrayList result = new ArrayList();
        if (picked != null && !picked.isEmpty()) {
            b_2 item = (b_2) picked.get(0);
            Bitmap bitmap = BitmapFactory.decodeFile(item.path);
            if (bitmap != null) {
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // The library's crop screen lets the user move and resize a crop frame before
                // saving, but this stub shows nothing and at once keeps the centre square, scaled
                // to the output size.
                Bitmap square = Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side),
                        PickerSettings.getInstance().outputX, PickerSettings.getInstance().outputY, true);
                File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    b_2 cropped = new b_2();
                    cropped.path = file.getAbsolutePath();
                    cropped.name = file.getName();
                    cropped.width = PickerSettings.getInstance().outputX;
                    cropped.height = PickerSettings.getInstance().outputY;
                    cropped.mimeType = "image/jpeg";
                    result.add(cropped);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("extra_result_items", result);
        setResult(1004, intent);
        finish();
    }
}
