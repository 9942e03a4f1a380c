/*
 * Computes one statistic for a project or tag, chosen by mode, and hands the result to the main
 * thread. Modes 0, 4 and 8 add up PomodoroRecord durations over matching tasks and convert the
 * total to hours. Modes 1, 5 and 9 take an hours total straight from TaskStatistics. Modes 2 and
 * 10 count completed tasks, and modes 3, 6, 7 and the default count tasks through other
 * TaskStatistics helpers. Each mode posts its value with its own code on a Handler bound to the
 * main looper, so the queries can run on a worker thread while views are touched only on the main
 * thread.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import app.compat.TaskQueryBuilder;
import app.report.UiUpdateTask;
import app.support.AppState;
import app.support.TaskStatistics;
import com.dallevia.pomodoro.PomodoroFregment;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Task2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class StatsRunnable implements Runnable {
    public final int mode;
    public final FocusTimeViewHolder owner;
    /**
     * The uuid of item is used as a project id in some modes and as a tag id in others, for
     * example modes 4 and 8.
     */
    public final Project item;

    public StatsRunnable(Project item, FocusTimeViewHolder owner, int tag) { this.mode = tag;
        this.item = item;
        this.owner = owner;
    }
    @Override
    public void run() {
        int selectedTag = mode;
        Project selectedProject = item;
        switch (selectedTag) {
            case 0:
                TaskStatistics dh5 = TaskStatistics.getInstance();
                String projectId5 = selectedProject.uuid;
                dh5.getClass();
                TaskQueryBuilder withM5 = new TaskQueryBuilder();
                withM5.setProjectId(projectId5);
                PomodoroFregment fragment5 = AppState.pomodoroFragment;
                withM5.whereTaskStateNotIgnored();
                ArrayList<Task2> result5 = TaskStatistics.queryTasks(withM5);
                int sum5 = 0;
                // The durations of every record that listTasksSortedByTitle returns for each
                // matching task are added into one int.
                for(Task2 task5 : result5) {
                    List<PomodoroRecord> records5 = dh5.listTasksSortedByTitle(task5.uuid);
                    for(PomodoroRecord record5 : records5) {
                        sum5 += record5.duration;
                    }
                }
                // Dividing by 3600f makes the division float, so a total of 5400 becomes 1.5. The
                // result is in hours when the durations are in seconds.
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, sum5/3600f, 16));
                break;
            case 1:
                TaskStatistics dh3 = TaskStatistics.getInstance();
                String projectId3 = selectedProject.uuid;
                dh3.getClass();
                // Modes 1, 5 and 9 post the float from TaskStatistics unchanged, with no division
                // by 3600.
                float sum3 = dh3.sumTagHoursByTask(projectId3);
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, sum3, 17));
                break;
            case 2:
                TaskStatistics dh = TaskStatistics.getInstance();
                String projectId = selectedProject.uuid;
                dh.getClass();
                TaskQueryBuilder withM = new TaskQueryBuilder();
                withM.setProjectId(projectId);
                PomodoroFregment fragment = AppState.pomodoroFragment;
                withM.whereTaskStateNotIgnored();
                // This is the same query as mode 0 plus the completed filter, and only the number
                // of tasks found is kept.
                withM.setCompleted(true);
                int count = dh.queryTasks(withM).size();
                new Handler(Looper.getMainLooper()).post(new androidx.emoji2.text.i_2(count, 26, this));
                break;
            case 3:
                TaskStatistics dh2 = TaskStatistics.getInstance();
                String projectId2 = selectedProject.uuid;
                dh2.getClass();
                int count2 = dh2.countTasksOfTag(projectId2);
                new Handler(Looper.getMainLooper()).post(new androidx.emoji2.text.i_2(count2, 27, this));
                break;
            case 4:
                TaskStatistics dh4 = TaskStatistics.getInstance();
                String projectId4 = selectedProject.uuid;
                dh4.getClass();
                ArrayList<Task2> result4;
                // A null uuid skips the query and leaves an empty list, so the posted value is 0.
                if (projectId4 == null) {
                    result4 = new ArrayList<>();
                } else {
                    TaskQueryBuilder withM4 = new TaskQueryBuilder();
                    withM4.whereTag(projectId4);
                    PomodoroFregment fragment4 = AppState.pomodoroFragment;
                    withM4.whereTaskStateNotIgnored();
                    result4 = TaskStatistics.queryTasks(withM4);
                }
                int sum4 = 0;
                for(Task2 task4 : result4) {
                    List<PomodoroRecord> records4 = dh4.listTasksSortedByTitle(task4.uuid);
                    for(PomodoroRecord record4 : records4) {
                        sum4 += record4.duration;
                    }
                }
                // The conversion matches mode 0, so a total of 7200 becomes 2.0.
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, sum4/3600f, 18));
                break;
            case 5:
                TaskStatistics dh6 = TaskStatistics.getInstance();
                String projectId6 = selectedProject.uuid;
                dh6.getClass();
                float sum6 = dh6.sumTagHours(projectId6);
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, sum6, 19));
                break;
            case 6:
                TaskStatistics dh7 = TaskStatistics.getInstance();
                String projectId7 = selectedProject.uuid;
                dh7.getClass();
                // Mode 6 counts by listing the tagged tasks and taking the list size. Mode 7 gets
                // the number directly from countTasksWithTag.
                int count7 = dh7.listTasksWithTag(projectId7).size();
                new Handler(Looper.getMainLooper()).post(new androidx.emoji2.text.i_2(count7, 28, this));
                break;
            case 7:
                TaskStatistics dh8 = TaskStatistics.getInstance();
                String projectId8 = selectedProject.uuid;
                dh8.getClass();
                int count8 = dh8.countTasksWithTag(projectId8);
                new Handler(Looper.getMainLooper()).post(new androidx.emoji2.text.i_2(count8, 29, this));
                break;
            case 8:
                TaskStatistics dh9 = TaskStatistics.getInstance();
                String projectId9 = selectedProject.uuid;
                dh9.getClass();
                // Project uuids go into a HashSet, so a project that listProjectsByTag lists more
                // than once is queried only once.
                HashSet<String> projectIDs9 = new HashSet<>();
                List<Project> projects9 = dh9.listProjectsByTag(projectId9);
                for(Project project9 : projects9){
                    projectIDs9.add(project9.uuid);
                }
                TaskQueryBuilder withM9 = new TaskQueryBuilder();
                // Tasks are gathered across all projects that listProjectsByTag returned, then
                // summed exactly as in mode 0.
                withM9.setProjectIds(projectIDs9);
                PomodoroFregment fragment9 = AppState.pomodoroFragment;
                withM9.whereTaskStateNotIgnored();
                ArrayList<Task2> result9 = TaskStatistics.queryTasks(withM9);
                int sum9 = 0;
                for(Task2 task9 : result9) {
                    List<PomodoroRecord> records9 = dh9.listTasksSortedByTitle(task9.uuid);
                    for(PomodoroRecord record9 : records9) {
                        sum9 += record9.duration;
                    }
                }
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, sum9/3600f, 20));
                break;
            case 9:
                TaskStatistics dh10 = TaskStatistics.getInstance();
                String projectId10 = selectedProject.uuid;
                dh10.getClass();
                float sum10 = dh10.sumProjectHours(projectId10);
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, sum10, 21));
                break;
            case 10:
                TaskStatistics dh11 = TaskStatistics.getInstance();
                String projectId11 = selectedProject.uuid;
                dh11.getClass();
                HashSet<String> projectIDs11 = new HashSet<>();
                List<Project> projects11 = dh11.listProjectsByTag(projectId11);
                for(Project project11 : projects11){
                    projectIDs11.add(project11.uuid);
                }
                TaskQueryBuilder withM11 = new TaskQueryBuilder();
                withM11.setProjectIds(projectIDs11);
                PomodoroFregment fragment11 = AppState.pomodoroFragment;
                withM11.whereTaskStateNotIgnored();
                // Mode 10 builds its project set as mode 8 does, but it counts completed tasks and
                // reports through DispatchRunnable instead of UiUpdateTask.
                withM11.setCompleted(true);
                int count11 = dh11.queryTasks(withM11).size();
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(count11, 0, this));
                break;
            default:
                TaskStatistics dh12 = TaskStatistics.getInstance();
                String projectId12 = selectedProject.uuid;
                dh12.getClass();
                int count12 = dh12.countProjectTasks(projectId12);
                // The default covers every mode above 10 and any negative mode, counting the
                // project's tasks with countProjectTasks.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(count12, 1,this));
                break;
        }
    }
}
