package com.dallevia.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import java.io.InputStream;

import app.support.PomodoroHelper;
import contract.PickImageContract;
import result.PickMediaRequest;

/**
 * The signed-in user's screen (avatar, name, account, password, delete, logout rows; their
 * listeners are UserInfoClickListener2 / UserInfoEditClickListener). A picked avatar is scaled
 * and uploaded by PomodoroHelper.uploadAvatar.
 */
public class UserInfoActivity extends BaseActivity {
    /** Request code of the image picker screen (ImageGridActivity) started for the avatar. */
    public static int requestCode = 100;
    public ActivityResultLauncher<PickMediaRequest> pickMediaLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.user_info_toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });
        this.pickMediaLauncher = registerForActivityResult(new PickImageContract(), this::uploadAvatar);
    }

    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        if (request == requestCode && data != null && data.getData() != null) {
            uploadAvatar(data.getData());
        }
    }

    /** Decodes the picked image and uploads it as the avatar; a cancelled pick does nothing. */
    public void uploadAvatar(Uri uri) {
        if (uri == null) {
            return;
        }
        try (InputStream input = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            PomodoroHelper.uploadAvatar(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
