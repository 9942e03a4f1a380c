/*
 * A single listener class serves the three controls of the group editing screen, and the type code
 * given at construction picks one: 0 closes the screen, 1 opens an avatar image picker, and any
 * other value saves. Saving first disables the save button. If an account is signed in, it posts
 * the edited fields to v61/group. Whether or not that post was sent, it then either posts the
 * adapter's member list to v64/group/member or, when that list is empty, sets membersDirty and
 * calls saveChanges at once. The two posts are queued asynchronously and can both be in flight;
 * their replies go to MultiRoleCallback code 7 and DialogCallback code 8.
 */
package app.group.ui;


import compat.ColorCompat;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.view.View;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dallevia.group.EditGroupActivity;
import com.dallevia.pomodoro.R;

import account.SerializableTag;
import app.ui.MultiTypeAdapter;
import app.ui.callbacks.MultiRoleCallback;
import contract.ImageMediaType;
import crop.CropStyle;
import app.compat.DialogCallback;
import picker.PickerSettings;
import result.PickMediaRequest;
import androidx.activity.result.ActivityResultLauncher;
import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import app.support.ReminderAnalytics;
import app.support.ServerUrlSwitcher;
import app.support.TaskStatistics;
import util.StringUtils;
import app.UserSession;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

import org.json.JSONArray;

import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Request;

// 编辑项目点击监听器
public final class EditGroupClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime. Only 0 and 1 are matched explicitly, so every other
     * value, negative ones included, falls through to the save branch.
     */
    public final int type;
    public final EditGroupActivity activity;

    public EditGroupClickListener(EditGroupActivity editGroupActivity, int i) {
        this.type = i;
        this.activity = editGroupActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                /*返回*/
                this.activity.finish();
                return;
            case 1:
                /*编辑头像点击事件*/
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                EditGroupActivity activity = this.activity;
                // Falls back to the ImageGridActivity picker when the activity has no photo picker
                // launcher or the platform photo picker is unavailable. Otherwise the launcher
                // path below is used.
                if (activity.photoPickerLauncher == null || !ImageMediaType.isPhotoPickerAvailable(activity)) {
                    // PickerSettings is a shared singleton, so these values persist and apply to
                    // any later use of the picker until they are overwritten.
                    PickerSettings builder = PickerSettings.getInstance();
                    builder.imageLoader = new SerializableTag();
                    builder.multiMode = false;
                    builder.shape = CropStyle.RECTANGLE;
                    // Width and height are both taken from widthPixels, so the crop box is square.
                    // For example, a 1080 px wide screen gives 1080 × 0.88 = 950.4, which the cast
                    // truncates to 950.
                    builder.focusWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.88f);
                    builder.focusHeight = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.88f);
                    // Whatever the size of the crop box, the saved crop is scaled to 100 × 100.
                    builder.outputX = 100;
                    builder.outputY = 100;
                    Intent intent = new Intent(activity, ImageGridActivity.class);
                    // Request code 100 tags this result when it comes back to the activity.
                    activity.startActivityForResult(intent, 100);
                    return;
                }
                ActivityResultLauncher launcher = activity.photoPickerLauncher;
                // The platform photo picker request is limited to images through
                // ImageMediaType.INSTANCE.
                PickMediaRequest request = new PickMediaRequest();
                request.mediaType = ImageMediaType.INSTANCE;
                launcher.launch(request);
                return;
            default:
                /*确定保存点击事件*/
                EditGroupActivity activity2 = this.activity;
                // The button is greyed out here to stop repeat saves. EditGroupUpdateRunnable is
                // what later re-enables it and restores the title colour.
                activity2.saveButton.setEnabled(false);
                activity2.saveButton.setTextColor(ColorCompat.getColor(activity2, R.color.textDesc));
                // With an empty account the server update is skipped, but the member step below
                // still runs.
                if (!StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
                    /*上传信息到服务器*/
                    TaskStatistics owner = ReminderAnalytics.receiptLogger;
                    OkHttpClient.Builder builder2 = HttpClientHolder.newBuilder();
                    builder2.cookieJar(owner);
                    OkHttpClient httpCallAdapter = builder2.build();
                    new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                    // Every user-entered value is URL-encoded, so a name containing & or = cannot
                    // split or corrupt the key=value pairs. The hidden flag is written as the
                    // literal text true or false.
                    StringBuilder form = new StringBuilder();
                    form.append("name=");
                    form.append(DateScreenUtils.urlEncode(activity2.nameField.getText().toString()));
                    form.append("&profile=");
                    form.append(DateScreenUtils.urlEncode(activity2.profileField.getText().toString()));
                    form.append("&avatar=");
                    form.append(DateScreenUtils.urlEncode(activity2.avatarUrl));
                    form.append("&acct=");
                    form.append(DateScreenUtils.urlEncode(UserSession.getInstance().getAccount()));
                    form.append("&id=");
                    form.append(DateScreenUtils.urlEncode(activity2.group.groupId
));
                    form.append("&hidden=");
                    form.append(activity2.hiddenCheckBox.isChecked() ? "true" : "false");
                    // If MediaType.parse throws, parse stays null and the body is created with a
                    // null media type.
                    MediaType parse = null;
                    try {
                        parse = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                    } catch (IllegalArgumentException e2) {
                    }
                    RequestBody requestBody = RequestBody.create(parse, form.toString());
                    Request.Builder builder3 = new Request.Builder();
                    // The host comes from ServerUrlSwitcher.currentServerUrl as read at click
                    // time, so a server switch applies to the next save.
                    builder3.url(ServerUrlSwitcher.currentServerUrl + "v61/group");
                    builder3.method("POST", requestBody);
                    // Runs asynchronously. The reply is handled by MultiRoleCallback constructed
                    // with code 7 and this activity.
                    httpCallAdapter.newCall(builder3.build()).enqueue(new MultiRoleCallback(7, activity2));
                }

                // Runs right after the update request is queued, without waiting for its reply.
                MultiTypeAdapter memberAdapter = activity2.memberAdapter;
                // When there is no adapter or its extra list is empty, no member request is made,
                // and membersDirty plus saveChanges are applied straight away.
                if (memberAdapter == null || ((ArrayList) memberAdapter.extra).size() == 0) {
                    activity2.membersDirty = true;
                    activity2.saveChanges();
                } else {
                    ArrayList arrayList = (ArrayList) activity2.memberAdapter.extra;
                    // The list is serialized to JSON text and then URL-encoded as the out field.
                    // For example, a list of two ids becomes a two-element JSON array.
                    JSONArray jSONArray = new JSONArray(arrayList);
                    if (jSONArray.length() != 0) {
                        TaskStatistics owner = ReminderAnalytics.receiptLogger;
                        OkHttpClient.Builder builder4 = HttpClientHolder.newBuilder();
                        builder4.cookieJar(owner);
                        OkHttpClient httpCallAdapter2 = builder4.build();
                        new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                        StringBuilder form2 = new StringBuilder();
                        form2.append("id=");
                        form2.append(DateScreenUtils.urlEncode(activity2.group.groupId
));
                        form2.append("&out=");
                        form2.append(DateScreenUtils.urlEncode(jSONArray.toString()));
                        MediaType parse2 = null;
                        try {
                            parse2 = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                        } catch (IllegalArgumentException e3) {
                        }
                        RequestBody requestBody2 = RequestBody.create(parse2, form2.toString());
                        Request.Builder builder5 = new Request.Builder();
                        builder5.url(ServerUrlSwitcher.currentServerUrl + "v64/group/member");
                        builder5.method("POST", requestBody2);
                        // DialogCallback receives the same list object that was serialized,
                        // together with code 8.
                        httpCallAdapter2.newCall(builder5.build()).enqueue(new DialogCallback(activity2, 8, arrayList));
                    }
                }
                return;
        }
    }
}
