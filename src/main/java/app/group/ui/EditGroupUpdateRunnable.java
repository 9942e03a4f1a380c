/*
 * These are main-thread actions that the edit-group network callback posts, chosen by type code
 * and always applied to the EditGroupActivity held in the callback's target field. Code 1 copies
 * the form's name, profile, hidden flag and avatar into the locally stored group record, saves it,
 * sets groupDirty and calls saveChanges. Code 0 and every other code only re-enable the save
 * button and restore its title colour.
 */
package app.group.ui;


import compat.ColorCompat;
import androidx.core.content.ContextCompat;
import com.dallevia.group.EditGroupActivity;
import com.dallevia.pomodoro.R;

import app.ui.callbacks.MultiRoleCallback;
import app.model.GroupEntity;
import app.support.TaskStatistics;

// 编辑项目更新运行对象
public final class EditGroupUpdateRunnable implements Runnable {
    public final int type;
    /**
     * The runnables depend on target.target being an EditGroupActivity, which is how
     * EditGroupClickListener builds the MultiRoleCallback. Any other object makes the cast fail.
     */
    public final MultiRoleCallback target;

    public EditGroupUpdateRunnable(MultiRoleCallback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                /*post数据给服务器后更新UI*/
                EditGroupActivity activity = (EditGroupActivity) this.target.target;
                activity.saveButton.setEnabled(true);
                activity.saveButton.setTextColor(ColorCompat.getColor(activity, R.color.textTitle));
                return;
            case 1:
                /*更新项目信息到本地*/
                TaskStatistics statistics = TaskStatistics.getInstance();
                EditGroupActivity activity2 = (EditGroupActivity) this.target.target;
                String groupId = activity2.group.groupId;
                statistics.getClass();
                // The record is looked up by the edited group's groupId and then used directly, so
                // the group must already exist in local storage.
                GroupEntity local = TaskStatistics.getGroupByUuid(groupId);

                // The record takes the current on-screen values, not the values that were sent, so
                // any edit made after tapping save is also stored.
                local.name = activity2.nameField.getText().toString();
                local.profile = activity2.profileField.getText().toString();
                local.hidden = activity2.hiddenCheckBox.isChecked();
                local.avatar = activity2.avatarUrl;
                TaskStatistics.getInstance().getClass();
                TaskStatistics.saveTag(local);
                // This is set together with membersDirty, which the click listener sets, and
                // saveChanges is called after each.
                activity2.groupDirty = true;
                activity2.saveChanges();
                return;
            default:
                /*恢复保存按钮的状态*/
                EditGroupActivity activity3 = (EditGroupActivity) this.target.target;
                activity3.saveButton.setEnabled(true);
                activity3.saveButton.setTextColor(ColorCompat.getColor(activity3, R.color.textTitle));
                return;
        }
    }
}
