/*
 * Shows a group's message thread inside the group detail activity and posts new messages or
 * replies to it. On each resume the fragment takes the group from the hosting activity and, half a
 * second later, runs a GroupMessageTask of type 2. Other GroupMessageTask types run on a new
 * thread, on the shared executor, or on the main thread while a message is sent. sendMessage reads
 * the input box and replyTarget, builds a form-encoded body and enqueues a POST whose response
 * goes to a DispatchHolder. replyTarget is shared state, and both focusInput and sendMessage
 * branch on whether it is null.
 */
package app.group.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dallevia.group.GroupDetailActivity;
import com.dallevia.pomodoro.R;

import app.UserSession;
import app.pomodoro.support.DispatchHolder;
import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import app.support.ReminderAnalytics;
import app.support.ReminderNotifier;
import app.support.ServerUrlSwitcher;
import app.ui.MultiTypeAdapter;
import app.async.TaskRunnable;
import app.model.GroupEntity;
import app.model.MessageEntity;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.json.JSONArray;

import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Request;

public class GroupMessageFragment extends androidx.fragment.app.Fragment {
    public View rootView;
    public MultiTypeAdapter messageAdapter;
    /**
     * Raw list of message rows; it starts empty and is never null.
     */
    public ArrayList messages = new ArrayList<>();
    public GroupEntity group;
    /**
     * Message being answered; null means the next send is a new top-level message.
     */
    public MessageEntity replyTarget;
    public EditText inputEditText;

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The group is re-read on every resume. The cast fails if the fragment is hosted by any
        // activity other than GroupDetailActivity.
        this.group = ((GroupDetailActivity) getActivity()).group;
        // A Handler built without a Looper binds to the calling thread, which is the main thread
        // in onResume, so the type 2 task runs there 500 ms later.
        new Handler().postDelayed(new GroupMessageTask(this, 2), 500L);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    public static void onMessagesLoaded(GroupMessageFragment fragment) {

        // Type 0 gets its own new thread instead of the shared executor used by loadMembers.
        new Thread(new GroupMessageTask(fragment, 0)).start();
    }

    public final void loadMembers() {
        GroupMessageTask task = new GroupMessageTask(this, 1);
        ((Executor) ReminderNotifier.getExecutor().host).execute(task);
    }

    public final void focusInput() {
        this.inputEditText.requestFocus();
        Context context = (GroupDetailActivity) getActivity();
        InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
        // Requests the soft keyboard with show flags 0 and hide flag 2, which is
        // InputMethodManager.HIDE_NOT_ALWAYS.
        imm.toggleSoftInput(0, 2);
        // With no reply target the hint is the plain write-message text; otherwise a TaskRunnable
        // of type 6 gets the activity context and runs on the executor.
        if (this.replyTarget == null) {
            this.inputEditText.setHint(context.getString(R.string.group_detail_write_message));
        } else {
            TaskRunnable task = new TaskRunnable(this, 6, context);
            ((Executor) ReminderNotifier.getExecutor().host).execute(task);
        }
    }

    public static void sendMessage(GroupMessageFragment fragment) {
        // An empty input box sends nothing, and no request or main-thread task is created.
        if (!fragment.inputEditText.getText().toString().equals("")) {
            OkHttpClient.Builder httpBuilder = HttpClientHolder.newBuilder();
            httpBuilder.cookieJar(ReminderAnalytics.receiptLogger);
            OkHttpClient httpClient = httpBuilder.build();
            CookieManager cookieManager = new CookieManager();
            CookiePolicy cookiePolicy = CookiePolicy.ACCEPT_ALL;
            cookieManager.setCookiePolicy(cookiePolicy);
            JSONArray uids = new JSONArray();
            uids.put(UserSession.getInstance().getUserId());
            String text = fragment.inputEditText.getText().toString();
            // Content is capped at 500 UTF-16 chars, so a 620-char text sends only its first 500.
            if (text.length() > 500) {
                String substring = text.substring(0, 500);
                text = substring;
            }

            // Every value is URL-encoded and every pair ends with "&", so the body always ends in
            // "&". A new message sends parentId and the three reply fields with empty values.
            StringBuilder param = new StringBuilder();
            MessageEntity replyTarget = fragment.replyTarget;
            if (replyTarget == null) {
                param.append("groupId=").append(DateScreenUtils.urlEncode(fragment.group.groupId)).append("&").append("content=").append(DateScreenUtils.urlEncode(text)).append("&")
                        .append("parentId=").append("&")
                        .append("acct=").append(DateScreenUtils.urlEncode(UserSession.getInstance().getAccount())).append("&")
                        .append("pid=").append(DateScreenUtils.urlEncode(UserSession.getInstance().getPid())).append("&")
                        .append("uid=").append(DateScreenUtils.urlEncode(UserSession.getInstance().getUserId())).append("&")
                        .append("username=").append(DateScreenUtils.urlEncode(UserSession.getInstance().getUserName())).append("&")
                        .append("replyMessageId=").append("&")
                        .append("replyUserId=").append("&")
                        .append("replyUsername=").append("&");
            } else {
                // parentId must be non-null here. For example, replying to message B whose
                // parentId is A sends parentId=A and replyMessageId=B, which keeps the reply under
                // the same top-level message.
                boolean noParent = fragment.replyTarget.parentId.equals("");

                // a reply to a top-level message uses that message as the parent
                MessageEntity target = fragment.replyTarget;
                String parentId;
                if (noParent) {
                    parentId = target.messageId;
                } else {
                    parentId = target.parentId;
                }

                param.append("groupId=").append(DateScreenUtils.urlEncode(fragment.group.groupId)).append("&")
                        .append("content=").append(DateScreenUtils.urlEncode(text)).append("&")
                        .append("parentId=").append(DateScreenUtils.urlEncode(parentId)).append("&")
                        .append("acct=").append(DateScreenUtils.urlEncode(UserSession.getInstance().getAccount())).append("&")
                        .append("pid=").append(DateScreenUtils.urlEncode(UserSession.getInstance().getPid())).append("&")
                        .append("uid=").append(DateScreenUtils.urlEncode(UserSession.getInstance().getUserId())).append("&")
                        .append("username=").append(DateScreenUtils.urlEncode(UserSession.getInstance().getUserName())).append("&")
                        .append("replyMessageId=").append(DateScreenUtils.urlEncode(fragment.replyTarget.messageId)).append("&")
                        .append("replyUserId=").append(DateScreenUtils.urlEncode(fragment.replyTarget.userId)).append("&")
                        .append("replyUsername=").append(DateScreenUtils.urlEncode(fragment.replyTarget.username)).append("&");
            }

            MediaType mediaType = null;
            try {
                mediaType = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");
            } catch (IllegalArgumentException exception) {
                // an unparsable media type leaves the body without one
            }
            RequestBody body = RequestBody.create(mediaType, param.toString());
            Request.Builder urlBuilder = new Request.Builder();
            // The path is appended directly to currentServerUrl, so that prefix has to end with a
            // separator.
            urlBuilder.url(ServerUrlSwitcher.currentServerUrl + "v62/group/message");
            urlBuilder.method("POST", body);
            okhttp3.Call call = httpClient.newCall(urlBuilder.build());
            Handler handler = new Handler(Looper.getMainLooper());
            // The type 3 task is posted to the main looper before the call is enqueued.
            GroupMessageTask sendingTask = new GroupMessageTask(fragment, 3);
            handler.post(sendingTask);
            DispatchHolder callback = new DispatchHolder(6, fragment);
            // OkHttp runs the request on its own dispatcher threads and reports success or failure
            // to DispatchHolder type 6, which holds this fragment.
            call.enqueue(callback);

        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.group_message_fragment, container, false);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
