/*
 * These are main-thread actions for NewGroupActivity that are posted through a DispatchHolder,
 * whose value field must hold the activity. Code 1 finishes the activity. Codes 0, 2 and every
 * other code re-enable the save button and restore its title colour.
 */
package app.group.ui;


import compat.ColorCompat;
import androidx.core.content.ContextCompat;
import com.dallevia.group.NewGroupActivity;
import com.dallevia.pomodoro.R;

import app.pomodoro.support.DispatchHolder;

// 新建项目更新运行对象
public final class NewGroupTaskRunnable implements Runnable {
    public final int type;
    /**
     * The value field is cast to NewGroupActivity in every branch, so a holder built with a
     * different value makes the cast fail.
     */
    public final DispatchHolder task;

    public NewGroupTaskRunnable(DispatchHolder dispatchHolder, int i) {
        this.type = i;
        this.task = dispatchHolder;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                /*恢复保存按钮状态*/
                NewGroupActivity activity = (NewGroupActivity) this.task.value;
                activity.saveButton.setEnabled(true);
                activity.saveButton.setTextColor(ColorCompat.getColor(activity, R.color.textTitle));
                return;
            case 1:
                /*关闭*/
                ((NewGroupActivity) this.task.value).finish();
                return;
            case 2:
            default:
                /*恢复保存按钮状态*/
                NewGroupActivity activity2 = (NewGroupActivity) this.task.value;
                activity2.saveButton.setEnabled(true);
                activity2.saveButton.setTextColor(ColorCompat.getColor(activity2, R.color.textTitle));
                return;
        }
    }
}
