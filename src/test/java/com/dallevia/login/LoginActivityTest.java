package com.dallevia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.UserSession;
import app.support.TaskStatistics;
import server.AppServer;

/** J23: account screens against the server stand-in, from the drawer header of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static void pause() throws InterruptedException {
        // Taps closer than 500 ms apart (real time) are ignored by the app (DateScreenUtils.isRapidClick).
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        pause();
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a row of the user info list. */
    private static void row(UserInfoActivity info, int position) throws InterruptedException {
        pause();
        RecyclerView rows = info.findViewById(R.id.user_info_recycler);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        pause();
    }

    /** Picks an entry of the user info screen's menu (the toolbar's last button). */
    private static void menu(UserInfoActivity info, int position) throws InterruptedException {
        ViewGroup toolbar = info.findViewById(R.id.user_info_toolbar);
        pause();
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, position, position);
        pause();
    }

    /** Types into the latest dialog's field and presses its positive button. */
    private static AlertDialog confirm(int field, String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (field != 0) {
            ((EditText) dialog.findViewById(field)).setText(text);
        }
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void accountFromTheDrawerHeader() throws Exception {
        ProjectActivity main = (ProjectActivity) StartApp.launch();
        AppServer server = AppServer.current;
        UserSession session = UserSession.getInstance();
        TextView header = main.findViewById(R.id.user_name);
        assertEquals(main.getString(R.string.login_btn_title), header.getText().toString());

        // register, with the privacy consent
        header.performClick();
        LoginActivity login = (LoginActivity) StartApp.next(main);
        click(login, R.id.login_regist_btn);
        RegistActivity regist = (RegistActivity) StartApp.next(login);
        click(regist, R.id.policy_check_btn);
        type(regist, R.id.regist_username, "ann@mail.example");
        type(regist, R.id.regist_password, "secret1");
        click(regist, R.id.regist_btn);
        assertTrue(StartApp.await(regist::isFinishing));
        assertEquals("ann@mail.example", session.getAccount());
        assertEquals(0L, (long) session.getValidTimeStamp());
        ProjectActivity.refresh(main);
        assertTrue(StartApp.await(() -> header.getText().toString().equals("ann")));

        // rename and change password on the user info screen, then log out
        header.performClick();
        UserInfoActivity info = (UserInfoActivity) StartApp.next(main);
        row(info, 1);
        confirm(R.id.edit_view_value, "Annie");
        assertTrue(StartApp.await(() -> server.account("ann@mail.example").name.equals("Annie")
                && UserSession.getInstance().getUserName().equals("QW5uaWU=")));
        row(info, 4);
        EditText oldPassword = ShadowDialog.getLatestDialog().findViewById(R.id.old_password_value);
        oldPassword.setText("secret1");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.new_password_value)).setText("secret22");
        confirm(R.id.confirm_password_value, "secret22");
        assertTrue(StartApp.await(() -> server.account("ann@mail.example").password.equals("secret22")));
        row(info, 5);
        confirm(0, null);
        assertTrue(StartApp.await(() -> !UserSession.getInstance().isLoggedIn() && info.isFinishing()));
        ProjectActivity.refresh(main);
        assertTrue(StartApp.await(() -> header.getText().toString().equals(main.getString(R.string.login_btn_title))));

        // forgotten password; a wrong password is refused with the code's message, an empty one
        // is not sent
        header.performClick();
        LoginActivity again = (LoginActivity) StartApp.next(main);
        click(again, R.id.login_forget_psw);
        ResetPasswordActivity reset = (ResetPasswordActivity) StartApp.next(again);
        type(reset, R.id.reset_username, "ann@mail.example");
        click(reset, R.id.reset_btn);
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(reset.getString(R.string.forget_password_prompt), prompt.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        type(again, R.id.login_username, "ann@mail.example");
        type(again, R.id.login_password, "secret1");
        click(again, R.id.login_btn);
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(again.getString(R.string.err_pwd_or_account), message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        type(again, R.id.login_password, "");
        click(again, R.id.login_btn);
        assertTrue(again.loginButton.isEnabled());
        type(again, R.id.login_password, "secret22");
        click(again, R.id.login_btn);
        assertTrue(StartApp.await(() -> UserSession.getInstance().isLoggedIn()));

        // delete the data, then the account, from the user info screen's menu
        header.performClick();
        UserInfoActivity info2 = (UserInfoActivity) StartApp.next(main);
        assertTrue(StartApp.await(() -> server.account("ann@mail.example").data.get("tasks") != null));
        menu(info2, 1);
        confirm(0, null);
        pause();
        confirm(R.id.old_password_value, "secret22");
        assertTrue(StartApp.await(() -> TaskStatistics.listTasksOfProject("id-task-tasks").isEmpty()));
        menu(info2, 2);
        confirm(0, null);
        pause();
        confirm(R.id.old_password_value, "secret22");
        assertTrue(StartApp.await(() -> !UserSession.getInstance().isLoggedIn()));
        assertNull(server.account("ann@mail.example"));
    }
}
