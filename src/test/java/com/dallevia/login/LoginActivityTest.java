package com.dallevia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import account.ResetToDefaultPasswordRequest;

import app.UserSession;
import app.support.AppUtils;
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

    /** Opens the login screen from the main screen's drawer header, types and taps "Log in". */
    public static LoginActivity logIn(ProjectActivity main, String account, String password) throws Exception {
        main.findViewById(R.id.user_name).performClick();
        LoginActivity login = (LoginActivity) StartApp.next(main);
        type(login, R.id.login_username, account);
        type(login, R.id.login_password, password);
        click(login, R.id.login_btn);
        return login;
    }

    /** The message of the next dialog that shows; the dialog is closed. */
    public static String shownMessage() throws InterruptedException {
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    /** Taps the row of an entry of the user info screen's menu (the toolbar's last button). */
    private static void menu(UserInfoActivity info, int title) throws InterruptedException {
        ViewGroup toolbar = info.findViewById(R.id.user_info_toolbar);
        pause();
        StartApp.click(toolbar.getChildAt(toolbar.getChildCount() - 1));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StartApp.click((View) StartApp.findText(menu, info.getString(title)).getParent());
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
        // the login screen closes with it: back on the main screen, the header shows the account
        assertTrue(StartApp.await(login::isFinishing));
        StartApp.back(main, login, regist);
        assertTrue(StartApp.await(() -> header.getText().toString().equals("ann")));

        // rename, avatar and password on the user info screen, then log out
        header.performClick();
        UserInfoActivity info = (UserInfoActivity) StartApp.next(main);
        row(info, 1);
        confirm(R.id.edit_view_value, "Annie");
        assertTrue(StartApp.await(() -> server.account("ann@mail.example").name.equals("Annie")
                && UserSession.getInstance().getUserName().equals("QW5uaWU=")));
        // a picked photo becomes the avatar, on the server too
        File photo = new File(info.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        row(info, 0);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(StartApp.await(() -> server.account("ann@mail.example").portrait.startsWith("data:image/jpg;base64,")
                && server.account("ann@mail.example").portrait.equals(UserSession.getInstance().getAvatar())));
        // a new account name, confirmed with the password
        row(info, 2);
        ViewGroup form = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("secret1");
        ((EditText) form.getChildAt(2)).setText("anne@mail.example");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(StartApp.await(() -> server.account("anne@mail.example") != null
                && UserSession.getInstance().getAccount().equals("anne@mail.example")));
        row(info, 4);
        EditText oldPassword = ShadowDialog.getLatestDialog().findViewById(R.id.old_password_value);
        oldPassword.setText("secret1");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.new_password_value)).setText("secret22");
        confirm(R.id.confirm_password_value, "secret22");
        assertTrue(StartApp.await(() -> server.account("anne@mail.example").password.equals("secret22")));
        row(info, 5);
        confirm(0, null);
        assertTrue(StartApp.await(() -> !UserSession.getInstance().isLoggedIn() && info.isFinishing()));
        StartApp.back(main, info);
        assertTrue(StartApp.await(() -> header.getText().toString().equals(main.getString(R.string.login_btn_title))));

        // a wrong password is refused with the code's message, an empty one is not sent; the
        // forgotten password
        LoginActivity again = logIn(main, "anne@mail.example", "secret1");
        assertEquals(again.getString(R.string.err_pwd_or_account), shownMessage());
        type(again, R.id.login_password, "");
        click(again, R.id.login_btn);
        assertTrue(again.loginButton.isEnabled());
        click(again, R.id.login_forget_psw);
        ResetPasswordActivity reset = (ResetPasswordActivity) StartApp.next(again);
        type(reset, R.id.reset_username, "anne@mail.example");
        click(reset, R.id.reset_btn);
        assertEquals(reset.getString(R.string.forget_password_prompt), shownMessage());
        type(again, R.id.login_password, "secret22");
        click(again, R.id.login_btn);
        assertTrue(StartApp.await(() -> UserSession.getInstance().isLoggedIn()));
        // the login screen closes once the data is loaded: back on the main screen, the header shows the account
        assertTrue(StartApp.await(again::isFinishing));
        StartApp.back(main, again);
        assertTrue(StartApp.await(() -> header.getText().toString().equals("Annie")));

        // delete the data, then the account, from the user info screen's menu
        header.performClick();
        UserInfoActivity info2 = (UserInfoActivity) StartApp.next(main);
        assertTrue(StartApp.await(() -> server.account("anne@mail.example").data.get("tasks") != null));
        menu(info2, R.string.user_info_delete_data);
        confirm(0, null);
        pause();
        confirm(R.id.old_password_value, "secret22");
        assertTrue(StartApp.await(() -> TaskStatistics.listTasksOfProject("id-task-tasks").isEmpty()));
        assertTrue(UserSession.getInstance().isLoggedIn());
        // cancelling the account with a wrong password is refused: still signed in, on this screen
        AtomicBoolean answered = new AtomicBoolean();
        AppUtils.getRequestQueue().<String>addRequestFinishedListener(request -> answered.compareAndSet(false, request instanceof ResetToDefaultPasswordRequest));
        row(info2, 6);
        confirm(R.id.edit_view_value, "secret0");
        assertTrue(StartApp.await(answered::get));
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertFalse(info2.isFinishing());
        menu(info2, R.string.user_info_delete_account);
        confirm(0, null);
        pause();
        confirm(R.id.old_password_value, "secret22");
        assertTrue(StartApp.await(() -> !UserSession.getInstance().isLoggedIn()));
        assertNull(server.account("anne@mail.example"));
    }

    /** Cancelling the account (row "注销账号") with its password leaves it with a password no one knows. */
    @Test
    public void cancelledAccountGetsNoKnownPassword() throws Exception {
        ProjectActivity main = (ProjectActivity) StartApp.launch();
        StartApp.signIn("bob@mail.example");
        main.findViewById(R.id.user_name).performClick();
        UserInfoActivity info = (UserInfoActivity) StartApp.next(main);
        row(info, 6);
        confirm(R.id.edit_view_value, "secret1");
        assertTrue(StartApp.await(info::isFinishing));
        String password = AppServer.current.account("bob@mail.example").password;
        assertNotEquals("secret1", password);
        assertNotEquals("123456", password);
    }
}
