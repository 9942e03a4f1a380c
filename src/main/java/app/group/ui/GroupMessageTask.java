/*
 * Runs one of four message-screen jobs for a GroupMessageFragment, chosen by mode. Mode 0 builds
 * the message list from the local database, places replies right after their parents, stores the
 * list in fragment.messages and posts a mode-16 ProjectPickerDialog to the main thread. Mode 1
 * asks the server for messages since the stored timestamp. Mode 2 wires the RecyclerView, adapter,
 * input box, send button and pull-to-refresh. Any other mode resets the input box. Mode 2 and the
 * default touch views, so they need the main thread, and the default relies on inputEditText,
 * which mode 2 assigns.
 */
package app.group.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.group.GroupDetailActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.task.CustomGridLayoutManager;

import app.support.HttpClientHolder;
import app.support.ItemComparator;
import app.support.ReminderAnalytics;
import app.support.ServerUrlSwitcher;
import app.support.TaskStatistics;
import app.ui.MultiTypeAdapter;
import app.ui2.ActionClickListener;
import app.ui2.EditorActionHandler;
import app.ui.callbacks.MultiRoleCallback;
import app.compat.EntityQuery;
import app.compat.GroupMemberQuery;
import app.compat.TagDao;
import task.ProjectPickerDialog;
import jc.DateConverter;
import dbutil.DatabaseUtils;
import app.model.GroupEntity;
import app.model.MessageEntity;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.CacheControl;

public final class GroupMessageTask implements Runnable {
    public final int mode;
    public final GroupMessageFragment fragment;

    public GroupMessageTask(GroupMessageFragment groupMessageFragment, int n) {
        this.mode = n;
        this.fragment = groupMessageFragment;
    }

    @Override
    public void run() {
        // Modes 0 and 1 read fragment.group.groupId without a null check, so the fragment's group
        // must already be set.
        switch (mode) {
            case 0: {
                TaskStatistics.getInstance();
                long l = 1209600000L; // 14 days
                // Only messages from the last 14 days are queried, and 1,209,600,000 ms is 14 ×
                // 86,400,000.
                long l2 = System.currentTimeMillis() - l;
                Date date = new Date(l2);
                PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                // A null database gives an empty list; the step still runs and publishes an empty
                // result.
                ArrayList<MessageEntity> arrayList = database == null ? new ArrayList<MessageEntity>() : new ArrayList<MessageEntity>((List<MessageEntity>) DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) database.groupDao().source, true, false, 
                        new GroupMemberQuery(this.fragment.group.groupId, 7, date)));
                // Top-level order comes from ItemComparator mode 4, and the cap below keeps the
                // first 500 in that order.
                Collections.sort(arrayList, new ItemComparator(4));
                // The cap applies before replies are inserted, so the final list can hold more
                // than 500 entries; the subList is copied into its own list.
                if (arrayList.size() > 500) {
                    arrayList = new ArrayList<MessageEntity>(arrayList.subList(0, 500));
                }
                ArrayList<MessageEntity> arrayList2 = arrayList;
                TaskStatistics.getInstance();
                HashMap<String, ArrayList<MessageEntity>> hashMap = new HashMap<String, ArrayList<MessageEntity>>();
                PomodoroRoomDatabase database1 = DateConverter.getDatabase(BaseApplication.context);
                // Replies are loaded by a separate EntityQuery with mode 4 and sorted by
                // ItemComparator mode 3; they are appended in that order, so each parent's reply
                // group keeps it.
                ArrayList<MessageEntity> arrayList3 = database1 == null ? new ArrayList<MessageEntity>() : new ArrayList<MessageEntity>((List<MessageEntity>) DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) database1.groupDao().source, true, false, 
                        new EntityQuery(this.fragment.group.groupId, 4)));
                Collections.sort(arrayList3, new ItemComparator(3));
                arrayList3.size();
                // group the replies by the message they answer
                for (MessageEntity messageEntity : arrayList3) {
                    // The map key is parentId, which may be null; HashMap accepts a null key, but
                    // such a group matches no message.
                    if (hashMap.containsKey(messageEntity.parentId)) {
                        ArrayList<MessageEntity> arrayList4 = hashMap.get(messageEntity.parentId);
                        arrayList4.add(messageEntity);
                        hashMap.put(messageEntity.parentId, arrayList4);
                        continue;
                    }
                    ArrayList<MessageEntity> arrayList5 = new ArrayList<MessageEntity>();
                    arrayList5.add(messageEntity);
                    hashMap.put(messageEntity.parentId, arrayList5);
                }
                // insert each reply group right after its message
                String[] stringArray = hashMap.keySet().toArray(new String[0]);
                for (int i = 0; i < stringArray.length; ++i) {
                    String string = stringArray[i];
                    // Example: list [A, B] with replies r1 and r2 for A; at j = 0, r1 goes to
                    // index 1 and r2 to index 2, giving [A, r1, r2, B]. Replies whose parent is
                    // not in the capped list are dropped.
                    for (int j = 0; j < arrayList2.size(); ++j) {
                        if (!arrayList2.get(j).messageId.equals(string)) continue;

                        ArrayList<MessageEntity> arrayList6 = hashMap.get(string);
                        for (int k = 0; k < arrayList6.size(); ++k) {
                            // Inserting at j + k + 1 places the group right after its parent, in
                            // order, and shifts later messages down.
                            arrayList2.add(j + k + 1, arrayList6.get(k));
                        }
                    }
                }
                // fragment.messages is written on the thread running this task, and the posted
                // runnable then runs on the main thread.
                this.fragment.messages = arrayList2;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ProjectPickerDialog(16, this));
                break;
            }
            case 1: {
                TaskStatistics.getInstance();
                // With no local group row, no request is sent.
                GroupEntity groupEntity = TaskStatistics.getGroupByUuid(this.fragment.group.groupId);
                if (groupEntity == null) break;
                OkHttpClient.Builder clientBuilder = HttpClientHolder.newBuilder();
                clientBuilder.cookieJar(ReminderAnalytics.receiptLogger);
                OkHttpClient httpClient = clientBuilder.build();
                CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                long l = new Date().getTime();
                // The stored messageUpdateTime becomes the timestamp in epoch ms, or the current
                // time when it is null.
                long l3 = groupEntity.messageUpdateTime != null ? groupEntity.messageUpdateTime.getTime() : l;
                Request.Builder request = new Request.Builder();
                request.url(ServerUrlSwitcher.currentServerUrl + "v61/group/message?groupId=" + this.fragment.group.groupId + "&timestamp=" + l3);
                // noCache makes OkHttp ask the server instead of answering from a cached response.
                request.cacheControl(new CacheControl.Builder().noCache().build());
                // MultiRoleCallback mode 10 receives this task and handles the response
                // asynchronously.
                httpClient.newCall(request.build()).enqueue(new MultiRoleCallback(10, this));
                break;
            }
            case 2: {
                // Views are looked up in fragment.rootView, so the fragment's layout must already
                // be inflated.
                RecyclerView recyclerView = this.fragment.rootView.findViewById(R.id.group_message_rv);
                recyclerView.setLayoutManager(new CustomGridLayoutManager(1, 1));
                ArrayList<MessageEntity> arrayList = this.fragment.messages;
                GroupDetailActivity groupDetailActivity = (GroupDetailActivity)this.fragment.getActivity();

                // The adapter gets the same list object as fragment.messages, so changes to that
                // list reach it once the adapter is notified.
                MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(3);
                multiTypeAdapter.items = arrayList;
                multiTypeAdapter.context = groupDetailActivity;
                multiTypeAdapter.extra = this.fragment;
                this.fragment.messageAdapter = multiTypeAdapter;
                recyclerView.setAdapter(this.fragment.messageAdapter);
                this.fragment.loadMembers();
                // The inputEditText assigned here is the one the default mode later clears.
                this.fragment.inputEditText = (EditText)this.fragment.rootView.findViewById(R.id.group_message_input);
                this.fragment.inputEditText.setOnEditorActionListener(new EditorActionHandler(3, this.fragment));
                ImageButton imageButton = (ImageButton)this.fragment.rootView.findViewById(R.id.send_message);
                imageButton.setOnClickListener(new ActionClickListener(8, this.fragment));
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.fragment.rootView.findViewById(R.id.refresh_layout);
                swipeRefreshLayout.setColorSchemeResources(R.color.themeRed);
                // Pull-to-refresh goes to TagDao, which is given both the fragment and the refresh
                // layout.
                swipeRefreshLayout.setOnRefreshListener(new TagDao(this.fragment, swipeRefreshLayout));
                break;
            }
            default: {
                this.fragment.inputEditText.setText("");
                // replyTarget is cleared together with the text, and the hint is set back to the
                // write-message string.
                this.fragment.replyTarget = null;
                GroupDetailActivity groupDetailActivity = (GroupDetailActivity)this.fragment.getActivity();

                this.fragment.inputEditText.setHint(groupDetailActivity.getString(R.string.group_detail_write_message));
                InputMethodManager inputMethodManager = (InputMethodManager)groupDetailActivity.getSystemService("input_method");
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so the keyboard is hidden unless
                // it was shown with SHOW_FORCED.
                inputMethodManager.hideSoftInputFromWindow(this.fragment.rootView.getWindowToken(), 2);
                // Focus is cleared after the keyboard is hidden, so the field no longer holds the
                // cursor.
                this.fragment.inputEditText.clearFocus();
            }
        }
    }

}
