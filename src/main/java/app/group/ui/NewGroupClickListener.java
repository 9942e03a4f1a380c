/*
 * A single listener class serves the three controls of the new-group screen, and the type code
 * picks one: 0 closes the screen, 1 opens an avatar image picker, and any other value creates the
 * group. Creating disables the save button. When the session id is not empty, it posts the name,
 * profile, avatar, account, the device's country code and the hidden flag to v61/group. That is
 * the same endpoint the edit screen uses, but here no id is sent and countryCode is added. The
 * reply goes to DispatchHolder code 7, whose NewGroupTaskRunnable actions close the screen or
 * re-enable the button.
 */
package app.group.ui;


import compat.ColorCompat;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.view.View;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dallevia.group.NewGroupActivity;
import com.dallevia.pomodoro.R;

import account.SerializableTag;
import contract.ImageMediaType;
import crop.CropStyle;
import picker.PickerSettings;
import app.pomodoro.support.DispatchHolder;
import result.PickMediaRequest;
import androidx.activity.result.ActivityResultLauncher;
import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import app.support.ReminderAnalytics;
import app.support.ServerUrlSwitcher;
import app.support.TaskStatistics;
import app.UserSession;

import java.net.CookieManager;
import java.net.CookiePolicy;

import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Request;

// 新建项目点击监听器
public final class NewGroupClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are matched explicitly. Every other value falls through to the create branch.
     */
    public final int type;
    public final NewGroupActivity activity;

    public NewGroupClickListener(NewGroupActivity newGroupActivity, int i) {
        this.type = i;
        this.activity = newGroupActivity;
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
                NewGroupActivity activity = this.activity;
                // The ImageGridActivity picker is used when there is no launcher or the platform
                // photo picker is unavailable.
                if (activity.photoPickerLauncher == null || !ImageMediaType.isPhotoPickerAvailable(activity)) {
                    PickerSettings builder = PickerSettings.getInstance();
                    builder.imageLoader = new SerializableTag();
                    builder.multiMode = false;
                    builder.shape = CropStyle.RECTANGLE;
                    // The crop box is square and 88% of the screen width. For example, 720 px
                    // gives 720 × 0.88 = 633.6, which truncates to 633. The saved image is scaled
                    // to 100 × 100.
                    builder.focusWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.88f);
                    builder.focusHeight = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.88f);
                    builder.outputX = 100;
                    builder.outputY = 100;
                    Intent intent = new Intent(activity, ImageGridActivity.class);
                    activity.startActivityForResult(intent, 100);
                    return;
                }
                ActivityResultLauncher launcher = activity.photoPickerLauncher;
                PickMediaRequest request = new PickMediaRequest();
                request.mediaType = ImageMediaType.INSTANCE;
                launcher.launch(request);
                return;
            default:
                /*确定保存点击事件*/
                NewGroupActivity activity2 = this.activity;
                // NewGroupTaskRunnable is what later re-enables the button.
                activity2.saveButton.setEnabled(false);
                activity2.saveButton.setTextColor(ColorCompat.getColor(activity2, R.color.textDesc));
                // The gate here is the session id, while the edit screen checks the account
                // instead.
                if (!UserSession.getInstance().getSessionId().equals("")) {
                    TaskStatistics owner = ReminderAnalytics.receiptLogger;
                    OkHttpClient.Builder builder2 = HttpClientHolder.newBuilder();
                    builder2.cookieJar(owner);
                    OkHttpClient httpCallAdapter = builder2.build();
                    new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                    StringBuilder sb = new StringBuilder();
                    sb.append("name=");
                    sb.append(DateScreenUtils.urlEncode(activity2.nameField.getText().toString()));
                    sb.append("&profile=");
                    sb.append(DateScreenUtils.urlEncode(activity2.profileField.getText().toString()));
                    sb.append("&avatar=");
                    sb.append(DateScreenUtils.urlEncode(activity2.avatarUrl));
                    sb.append("&acct=");
                    sb.append(DateScreenUtils.urlEncode(UserSession.getInstance().getAccount()));
                    sb.append("&countryCode=");
                    // The country code comes from the device through DateScreenUtils, not from any
                    // form field.
                    sb.append(DateScreenUtils.urlEncode(DateScreenUtils.countryCode()));
                    sb.append("&hidden=");
                    sb.append(activity2.hiddenCheckBox.isChecked() ? "true" : "false");

                    // If MediaType.parse throws, parse stays null and the body is created with a
                    // null media type.
                    MediaType parse = null;
                    try {
                        parse = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                    } catch (IllegalArgumentException e2) {
                    }
                    RequestBody requestBody = RequestBody.create(parse, sb.toString());
                    Request.Builder builder3 = new Request.Builder();
                    builder3.url(ServerUrlSwitcher.currentServerUrl + "v61/group");
                    builder3.method("POST", requestBody);
                    // Queued asynchronously, so onClick returns before the server replies.
                    httpCallAdapter.newCall(builder3.build()).enqueue(new DispatchHolder(7, activity2));
                    return;
                }
                return;
        }
    }
}
