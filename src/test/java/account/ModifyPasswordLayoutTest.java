/*
 * Inflates the change-password dialog's layout under the app theme and checks two things: a
 * HideOnTextChangedWatcher on the old-password field hides that field's error label as soon as
 * text is set, and two generated resource ids keep fixed numeric values.
 */
package account;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevia.pomodoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The change-password dialog's layout, with its error labels hidden again as the user types. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordLayoutTest {
    @Test
    public void typingHidesTheErrorAndIdsKeepTheirNumbers() {
        Application app = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme))
                .inflate(R.layout.alert_modify_password, null);
        EditText oldPassword = root.findViewById(R.id.old_password_value);
        TextView oldPasswordError = root.findViewById(R.id.old_password_error);
        oldPassword.addTextChangedListener(new HideOnTextChangedWatcher(oldPasswordError, 3));

        // The label is made visible first, so the GONE check below shows that setText, through the
        // watcher, hid it.
        oldPasswordError.setVisibility(View.VISIBLE);
        oldPassword.setText("secret");

        assertEquals(View.GONE, oldPasswordError.getVisibility());
        // Pins the numeric values of the generated ids, so any resource change that renumbers them
        // fails this test.
        assertEquals(2131297227, R.id.old_password_value);
        assertEquals(2131887005, R.string.user_info_modify_password);
    }
}
