package com.dallevia.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.UserSession;
import app.group.ui.GroupMessageFragment;
import app.group.ui.IndexedGroup;
import app.model.MessageEntity;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.AppServer;

/**
 * J22: groups from the drawer, signed in, against the server stand-in; Bob acts from his own phone
 * (straight to the server).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest {
    @Test
    public void createJoinTalkLeadEditShareAndLeave() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Activity main = StartApp.launch();
        // Ann signs in through the login screen; Bob exists only on the server, as if registered
        // on his own phone.
        StartApp.signIn("ann@mail.example");
        String ann = UserSession.getInstance().getUserId();
        AppServer.Account bob = AppServer.current.register("bob@mail.example", "secret1");

        StartApp.click(main.findViewById(R.id.groupBtn));
        // The list's controller is kept so that pausing and resuming it later makes the list
        // reload after a group is saved.
        ActivityController<GroupActivity> list = Robolectric.buildActivity(GroupActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        GroupActivity groups = list.get();
        NewGroupActivity create = (NewGroupActivity) open(groups, R.id.add_group_btn);
        ((EditText) create.findViewById(R.id.new_group_name)).setText("Readers");
        StartApp.click(create.findViewById(R.id.save_group_info));
        assertTrue(StartApp.await(create::isFinishing));
        list.pause().resume();
        assertTrue(StartApp.await(() -> TaskStatistics.listMyGroups().size() == 1));

        // Bob creates Runners on the server; its id is the code Ann types into the join dialog.
        String runners = bob(bob, "v61/group", "name", "Runners", "profile", "", "avatar", "", "hidden", "false",
                "countryCode", DateScreenUtils.countryCode()).getJSONObject("group").getString("id");
        StartApp.click(groups.findViewById(R.id.group_id_btn));
        AlertDialog join = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) join.findViewById(R.id.edit_view_value)).setText(runners);
        StartApp.click(join.getButton(DialogInterface.BUTTON_POSITIVE));
        // After the join the list holds four entries, with Runners at index 2, which is the row
        // tapped below.
        assertTrue(StartApp.await(() -> groups.groups.size() == 4));
        assertEquals("Runners", ((IndexedGroup) groups.groups.get(2)).group.name);

        // The group's page: two members; a message from Bob, Ann's reply goes to the server.
        RecyclerView rows = groups.findViewById(R.id.group_recycler_view);
        StartApp.click(rows.findViewHolderForAdapterPosition(2).itemView);
        Intent runnersPage = shadowOf(groups).getNextStartedActivity();
        // The page's controller is kept so the page can be destroyed and rebuilt from the same
        // intent after Bob leaves.
        ActivityController<GroupDetailActivity> page = Robolectric.buildActivity(GroupDetailActivity.class, runnersPage).setup();
        GroupDetailActivity detail = page.get();
        assertTrue(StartApp.await(() -> detail.fragmentHolder.userFragment.users.size() == 2));
        assertEquals("2", detail.memberCountView.getText().toString());
        // Waits until the page's sync has stored a message update time for Runners before Bob
        // posts his message.
        assertTrue(StartApp.await(() -> TaskStatistics.getGroupByUuid(runners).messageUpdateTime != null));
        String question = bob(bob, "v62/group/message", "groupId", runners, "content", "Who runs today?", "parentId", "",
                "replyMessageId", "", "replyUserId", "", "replyUsername", "").getJSONObject("message").getString("id");
        // Takes the last GroupMessageFragment of the page; it is copied into a final variable
        // because the lambdas below need one.
        GroupMessageFragment talk = null;
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            talk = fragment instanceof GroupMessageFragment ? (GroupMessageFragment) fragment : talk;
        }
        GroupMessageFragment messages = talk;
        detail.tabLayout.getTabAt(1).select();
        messages.loadMembers();
        assertTrue(StartApp.await(() -> messages.messages.size() == 1));
        RecyclerView messageRows = messages.rootView.findViewById(R.id.group_message_rv);
        // Tapping Bob's message makes the next message a reply to it, which is why the reply's
        // parentId must equal Bob's message id.
        StartApp.click(messageRows.findViewHolderForAdapterPosition(0).itemView);
        messages.inputEditText.setText("Me, at six");
        StartApp.click(messages.rootView.findViewById(R.id.send_message));
        assertTrue(StartApp.await(() -> messages.messages.size() == 2));
        MessageEntity reply = (MessageEntity) messages.messages.get(1);
        assertEquals(question, reply.parentId);
        assertEquals(ann, reply.userId);

        // Bob leaves: on the next visit Ann takes the lead, then edits and shares the group.
        bob(bob, "v64/group/member", "id", runners, "out", "[\"" + bob.uid + "\"]");
        page.pause().stop().destroy();
        // Revisiting the page is what is awaited to hand the lead to Ann, now Runners' only
        // member.
        page = Robolectric.buildActivity(GroupDetailActivity.class, runnersPage).setup();
        assertTrue(StartApp.await(() -> ann.equals(onServer(runners, "leaderId"))));
        page.pause().stop().destroy();
        GroupDetailActivity again = Robolectric.buildActivity(GroupDetailActivity.class, runnersPage).setup().get();
        // The edit button shows once the page knows Ann leads the group.
        assertTrue(StartApp.await(() -> again.findViewById(R.id.edit_group).getVisibility() == View.VISIBLE));
        EditGroupActivity edit = (EditGroupActivity) open(again, R.id.edit_group);
        ((EditText) edit.findViewById(R.id.new_group_name)).setText("Morning runners");
        StartApp.click(edit.findViewById(R.id.save_group_info));
        assertTrue(StartApp.await(() -> "Morning runners".equals(onServer(runners, "name"))));
        ShareGroupActivity share = (ShareGroupActivity) open(again, R.id.share_group);
        // The share screen shows the group's id as its code.
        assertEquals(runners, ((TextView) share.findViewById(R.id.group_share_group_code)).getText().toString());

        // A third group is the most: a fourth cannot be joined; leaving one frees a place.
        NewGroupActivity third = (NewGroupActivity) open(groups, R.id.add_group_btn);
        ((EditText) third.findViewById(R.id.new_group_name)).setText("Writers");
        StartApp.click(third.findViewById(R.id.save_group_info));
        assertTrue(StartApp.await(third::isFinishing));
        list.pause().resume();
        // Readers, Runners and Writers make three groups, the most allowed.
        assertTrue(StartApp.await(() -> TaskStatistics.listMyGroups().size() == 3));
        StartApp.click(groups.findViewById(R.id.group_id_btn));
        // At the limit, the join button shows this toast instead of the join dialog.
        assertEquals(groups.getString(R.string.group_add_group_max_group_tip), ShadowToast.getTextOfLatestToast());
        StartApp.click(again.findViewById(R.id.quit_group));
        StartApp.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(StartApp.await(again::isFinishing));
        assertEquals(null, TaskStatistics.getGroupByUuid(runners));
        // With Bob gone earlier, Ann's leaving leaves the group with no members.
        assertEquals("0", onServer(runners, "memberNum"));
    }

    /**
     * StartApp.next builds the screen from a parcelled copy of the intent, as Android hands it
     * over.
     */
    private static Activity open(Activity from, int button) throws Exception {
        StartApp.click(from.findViewById(button));
        return StartApp.next(from);
    }

    /** Bob's phone: a form posted to the server stand-in, signed by his account and user id. */
    private static JSONObject bob(AppServer.Account bob, String path, String... fields) throws Exception {
        // Every form carries Bob's email and uid first; the varargs are name/value pairs, so an
        // odd count throws on fields[i + 1].
        FormBody.Builder form = new FormBody.Builder().add("acct", bob.email).add("uid", bob.uid);
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        return call(new Request.Builder().url(AppServer.current.url(0) + path).post(form.build()).build());
    }

    /** A field of the group as the server stand-in holds it. */
    private static String onServer(String group, String field) {
        // A sync from timestamp 0 returns the group in full.
        try {
            return call(new Request.Builder().url(AppServer.current.url(0) + "v61/group/sync?timestamp=0&id=" + group).build())
                    .getJSONObject("group").getString(field);
        } catch (Exception e) {
            // Turns any failure into an unchecked error, since the BooleanSupplier passed to
            // StartApp.await cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    private static JSONObject call(Request request) throws Exception {
        // The response is closed by try-with-resources; a body that is not a JSON object throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
