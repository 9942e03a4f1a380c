package com.dallevia.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;

import com.dallevia.common.BaseActivity;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.pomodoro.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import app.dispatch.DispatchCallback;
import app.group.ui.NewGroupClickListener;
import contract.PickImageContract;
import result.PickMediaRequest;
import task.ProjectPickerDialog;

/**
 * Creates a group: avatar, name, profile and the private switch (NewGroupClickListener 0 close,
 * 1 pick the avatar, 2 save: POST v61/group, reply handled by DispatchHolder 7). A picked image is
 * cropped (DispatchCallback 10 / the image picker, request code 100) and kept as a 100x100 JPEG data
 * URL in {@link #avatarUrl}.
 */
public class NewGroupActivity extends BaseActivity {
    /** Request code of the image picker / cropper. */
    public static final int REQUEST_CODE = 100;

    public EditText nameField;
    public EditText profileField;
    public CompoundButton hiddenCheckBox;
    public XCRoundImageView headImage;
    public TextView saveButton;
    /**
     * An empty value means no avatar was picked. Otherwise it holds a "data:image/jpg;base64,"
     * data URL.
     */
    public String avatarUrl = "";
    public ActivityResultLauncher<PickMediaRequest> photoPickerLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_group);
        Toolbar toolbar = findViewById(R.id.new_group_toolbar);
        toolbar.setNavigationOnClickListener(new NewGroupClickListener(this, 0));
        headImage = findViewById(R.id.new_group_head_image);
        headImage.setOnClickListener(new NewGroupClickListener(this, 1));
        nameField = findViewById(R.id.new_group_name);
        profileField = findViewById(R.id.new_group_description);
        hiddenCheckBox = findViewById(R.id.group_private_switcher);
        saveButton = findViewById(R.id.save_group_info);
        saveButton.setOnClickListener(new NewGroupClickListener(this, 2));
        // The launcher must be registered in onCreate; registering after the activity has started
        // throws.
        photoPickerLauncher = registerForActivityResult(new PickImageContract(),
                uri -> new DispatchCallback(10, this).handlePickedImage(uri));
        // The name field gets the focus and the keyboard once the screen is shown.
        new Handler().postDelayed(new ProjectPickerDialog(18, this), 200L);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            String avatar = readPickedAvatar(data);
            if (avatar != null) {
                avatarUrl = avatar;
                showAvatar(headImage, avatar);
            }
        }
    }

    /**
     * The image the picker returned (extra "extra_result_items", its first item's path), scaled to
     * 100x100 and encoded as a JPEG data URL; null when nothing was picked.
     */
    public static String readPickedAvatar(Intent data) {
        // A missing extra, or anything in it other than an ArrayList, counts as nothing picked.
        if (data == null || !(data.getSerializableExtra("extra_result_items") instanceof ArrayList)) {
            return null;
        }
        ArrayList items = (ArrayList) data.getSerializableExtra("extra_result_items");
        if (items.isEmpty()) {
            return null;
        }
        // decodeFile returns null for a missing or unreadable file, which is treated the same as
        // nothing picked.
        Bitmap bitmap = BitmapFactory.decodeFile(((tb.b_2) items.get(0)).path);
        if (bitmap == null) {
            return null;
        }
        // The image is always scaled to 100x100, whatever its aspect ratio, so non-square images
        // are stretched; filtering smooths the scaling.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // 100 is the highest JPEG quality. The 100x100 size is what keeps the string small.
        scaled.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        // NO_WRAP keeps the Base64 text free of line breaks inside the data URL.
        return "data:image/jpg;base64," + Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    /** Shows an avatar given as "prefix,base64"; an undecodable value leaves the view as it is. */
    public static void showAvatar(XCRoundImageView view, String avatar) {
        try {
            // Index 1 is the text after the first comma. A value with no comma throws
            // ArrayIndexOutOfBoundsException and bad Base64 throws IllegalArgumentException; both
            // are caught below.
            byte[] bytes = Base64.decode(avatar.split(",")[1], 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        } catch (RuntimeException e) {
            // not a data URL
        }
    }
}
