/*
 * Builds the row list that GroupActivity displays. Type 0 assembles IndexedGroup rows in this
 * order: a code 4 row, a code 7 row when there are no own groups, one code 2 row per listMyGroups
 * entry, a code 5 row followed by code 3 rows when listUnfinishedTasks is not empty, and a final
 * code 6 row. It stores the list in activity.groups and posts ProjectPickerDialog code 10 to the
 * UI thread. Every other type posts ProjectPickerDialog code 11 after 2000 ms on the main looper,
 * but only when listUnfinishedTasks is empty.
 */
package app.group.ui;

import android.os.Handler;
import android.os.Looper;

import com.dallevia.group.GroupActivity;

import java.util.ArrayList;

import app.model.GroupEntity;
import app.support.TaskStatistics;
import task.ProjectPickerDialog;

// 加载项目列表运行对象
public final class GroupLoadRunnable implements Runnable {
    public final int type;
    public final GroupActivity activity;

    public GroupLoadRunnable(GroupActivity groupActivity, int i) {
        this.type = i;
        this.activity = groupActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                /*后台获取项目列表数据*/
                int flag = GroupActivity.flag;
                ArrayList arrayList2 = new ArrayList();
                TaskStatistics.getInstance().getClass();
                ArrayList pending = TaskStatistics.listMyGroups()
;
                int size = pending.size();
                // For example, two own groups and one unfinished entry give codes [4, 2, 2, 5, 3,
                // 6]. No groups at all give [4, 7, 6].
                arrayList2.add(new IndexedGroup(4, null));
                if (pending.size() == 0) {
                    arrayList2.add(new IndexedGroup(7, null));
                }
                for (int indexOf = 0; indexOf < pending.size(); indexOf++) {
                    arrayList2.add(new IndexedGroup(2, (GroupEntity) pending.get(indexOf)));
                }
                TaskStatistics.getInstance().getClass();
                ArrayList unfinished = TaskStatistics.listUnfinishedTasks();
                if (unfinished.size() != 0) {
                    arrayList2.add(new IndexedGroup(5, null));
                    for (int i = 0; i < unfinished.size(); i++) {
                        arrayList2.add(new IndexedGroup(3, (GroupEntity) unfinished.get(i)));
                    }
                }
                arrayList2.add(new IndexedGroup(6, null));
                GroupActivity activity = this.activity;
                // The new list is assigned in one step before the UI runnable is posted, so the UI
                // thread sees the complete list.
                activity.groups = arrayList2;
                activity.runOnUiThread(new ProjectPickerDialog(10, this));
                return;
            default:
                /*列表为空时延迟两秒执行*/
                TaskStatistics.getInstance().getClass();
                // When listUnfinishedTasks is not empty, nothing is scheduled.
                if (TaskStatistics.listUnfinishedTasks().size() == 0) {
                    new Handler(Looper.getMainLooper()).postDelayed(new ProjectPickerDialog(11, this), 2000);
                    return;
                }
                return;
        }
    }
}
