package com.dallevia.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.HashMap;

import app.UserSession;
import app.ui.MainListAdapter;
import app.ui.ViewClickHandler;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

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
        // Must be registered before the activity is started, hence onCreate. A cancelled pick
        // delivers null, which uploadAvatar ignores.
        this.pickMediaLauncher = registerForActivityResult(new PickImageContract(), this::uploadAvatar);

        // The overflow button opens the delete-data / delete-account menu (ViewClickHandler 25).
        ImageButton moreButton = new ImageButton(this);
        // The stock AppCompat overflow icon. The null background drops the default button frame.
        moreButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_menu_overflow_material);
        moreButton.setBackground(null);
        Toolbar.LayoutParams moreParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT);
        moreParams.gravity = Gravity.END;
        toolbar.addView(moreButton, moreParams);
        moreButton.setOnClickListener(new ViewClickHandler(this, 25, moreButton));

        // The adapter must exist before refreshRows below, which writes its items.
        this.adapter = new MainListAdapter(MainListAdapter.USER_INFO);
        this.adapter.context = this;
        RecyclerView list = (RecyclerView) findViewById(R.id.user_info_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(this.adapter);
        refreshRows();
    }

    /** The list adapter of the rows (MainListAdapter.USER_INFO). */
    public MainListAdapter adapter;

    /** Fills the rows from the signed-in user (order and clicks: MainListAdapter.bindUserInfoRow). */
    public void refreshRows() {
        UserSession session = UserSession.getInstance();
        ArrayList rows = new ArrayList();
        // The row order is what MainListAdapter.bindUserInfoRow binds its clicks to. Reordering
        // rows changes which action a tap runs.
        rows.add(row("avatar", getString(R.string.user_info_head_image), session.getAvatar()));
        // The name is kept as the server's NAME cookie, in Base64.
        String name = new String(Base64.decode(session.getUserName(), Base64.DEFAULT), StandardCharsets.UTF_8);
        // Decode throws IllegalArgumentException on text that is not valid Base64.
        rows.add(row("text", getString(R.string.user_info_user_name), name));
        rows.add(row("text", getString(R.string.user_info_account), session.getAccount()));
        rows.add(row("text", "ID", session.getUserId()));
        // Action rows carry no value.
        rows.add(row("action", getString(R.string.user_info_modify_password), null));
        rows.add(row("action", getString(R.string.user_info_logout), null));
        rows.add(row("action", "注销账号", null));
        this.adapter.items = rows;
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Each row is a map with the keys "type" ("avatar", "text" or "action"), "title" and "value".
     */
    static HashMap row(String type, String title, String value) {
        HashMap row = new HashMap();
        row.put("type", type);
        row.put("title", title);
        row.put("value", value);
        return row;
    }

    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        // Results of other requests, and results without data, are ignored.
        if (request != requestCode || data == null) {
            return;
        }
        // A direct Uri result takes precedence over the picked-items extra.
        if (data.getData() != null) {
            uploadAvatar(data.getData());
            return;
        }
        // The image picker screen answers 1004 with the picked (cropped) images.
        ArrayList picked = (ArrayList) data.getSerializableExtra("extra_result_items");
        // Only the first picked item is used.
        if (resultCode == 1004 && picked != null && !picked.isEmpty()) {
            uploadAvatar(Uri.fromFile(new java.io.File(((tb.b_2) picked.get(0)).path)));
        }
    }

    /** Decodes the picked image and uploads it as the avatar; a cancelled pick does nothing. */
    public void uploadAvatar(Uri uri) {
        if (uri == null) {
            return;
        }
        // Try-with-resources closes the stream even when decoding or uploading throws.
        try (InputStream input = getContentResolver().openInputStream(uri)) {
            // Null when the data cannot be decoded. That null is passed on as is.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            PomodoroHelper.uploadAvatar(bitmap);
            // The rows are rebuilt as soon as uploadAvatar returns.
            refreshRows();
        } catch (Exception e) {
            // Any failure, including a missing file, is only logged. The rows stay as they were.
            e.printStackTrace();
        }
    }
}
