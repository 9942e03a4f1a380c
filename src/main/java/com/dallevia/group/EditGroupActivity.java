package com.dallevia.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseActivity;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.pomodoro.R;
import com.dallevia.task.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.dispatch.DispatchCallback;
import app.group.ui.EditGroupClickListener;
import app.model.GroupEntity;
import app.support.ReminderNotifier;
import app.ui.MultiTypeAdapter;
import compat.ColorCompat;
import contract.PickImageContract;
import result.PickMediaRequest;
import task.ProjectPickerDialog;

/**
 * Edits a group (the leader only): avatar, name, profile, private switch and the members, who can
 * be removed (MultiTypeAdapter 4 rows; removed ids collect in memberAdapter.extra). Saving
 * (EditGroupClickListener 2) posts the group (MultiRoleCallback 7, then EditGroupUpdateRunnable 1
 * stores it and sets {@link #groupDirty}) and the removed members (DialogCallback 8 sets
 * {@link #membersDirty}); when both are done the edited group goes back to the detail screen
 * (extra "group", RESULT_OK).
 */
public class EditGroupActivity extends BaseActivity {
    /** Request code of the image picker / cropper. */
    public static final int REQUEST_CODE = 100;

    public GroupEntity group;
    public EditText nameField;
    public EditText profileField;
    public CompoundButton hiddenCheckBox;
    public XCRoundImageView headImage;
    public TextView saveButton;
    /**
     * This stays empty until the group has an avatar or one is picked. saveChanges writes it to
     * the group exactly as it is.
     */
    public String avatarUrl = "";
    public ActivityResultLauncher<PickMediaRequest> photoPickerLauncher;
    public ArrayList members = new ArrayList();
    public RecyclerView memberList;
    public MultiTypeAdapter memberAdapter;
    /** The group's own fields were saved on the server and stored. */
    public boolean groupDirty;
    /** The removed members were sent to the server (or there were none). */
    public boolean membersDirty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group);
        // A null group leaves the fields empty.
        group = (GroupEntity) getIntent().getSerializableExtra("group");
        Toolbar toolbar = findViewById(R.id.edit_group_toolbar);
        toolbar.setNavigationOnClickListener(new EditGroupClickListener(this, 0));
        headImage = findViewById(R.id.new_group_head_image);
        headImage.setOnClickListener(new EditGroupClickListener(this, 1));
        nameField = findViewById(R.id.new_group_name);
        profileField = findViewById(R.id.new_group_description);
        hiddenCheckBox = findViewById(R.id.group_private_switcher);
        saveButton = findViewById(R.id.save_group_info);
        saveButton.setOnClickListener(new EditGroupClickListener(this, 2));
        memberList = findViewById(R.id.group_user_rv);
        memberList.setLayoutManager(new CustomLinearLayoutManager());
        // The launcher must be registered here in onCreate; registering after the activity has
        // started throws.
        photoPickerLauncher = registerForActivityResult(new PickImageContract(),
                uri -> new DispatchCallback(9, this).handlePickedImage(uri));

        if (group != null) {
            nameField.setText(group.name);
            profileField.setText(group.profile);
            hiddenCheckBox.setChecked(group.hidden);
            if (group.avatar != null) {
                avatarUrl = group.avatar;
                // An avatar that does not decode leaves the default image in place.
                NewGroupActivity.showAvatar(headImage, avatarUrl);
            }
        }
        // The members are read off the UI thread (ProjectPickerDialog 8), then bound (7).
        ((Executor) ReminderNotifier.getExecutor().host).execute(new ProjectPickerDialog(8, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. readPickedAvatar returns null when nothing usable came
        // back, and the current avatar is then kept.
        if (requestCode == REQUEST_CODE) {
            String avatar = NewGroupActivity.readPickedAvatar(data);
            if (avatar != null) {
                avatarUrl = avatar;
                NewGroupActivity.showAvatar(headImage, avatar);
            }
        }
    }

    /** The save button is enabled while the name is not blank. */
    public void refreshViews() {
        // Spaces alone count as blank: "  " disables saving, while " a " enables it.
        boolean canSave = nameField.getText().toString().trim().length() != 0;
        saveButton.setEnabled(canSave);
        saveButton.setTextColor(ColorCompat.getColor(this, canSave ? R.color.textTitle : R.color.textDesc));
    }

    /** Once the group and the members are both saved, returns the edited group and closes. */
    public void saveChanges() {
        // This is called as each of the two saves finishes, in either order. Only the call made
        // after both flags are set closes the screen.
        if (!groupDirty || !membersDirty) {
            return;
        }
        // The fields are copied from the views, not from the server reply, so the detail screen
        // shows what was typed.
        group.name = nameField.getText().toString();
        group.profile = profileField.getText().toString();
        group.hidden = hiddenCheckBox.isChecked();
        group.avatar = avatarUrl;
        Intent data = new Intent();
        data.putExtra("group", group);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
