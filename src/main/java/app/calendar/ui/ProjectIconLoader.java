/*
 * Runnable that decodes a project drawable, tints it with the project's colour and hands the
 * bitmap to the main thread. Mode 0 uses the tag drawable and posts TaskWrapper code 21. Any other
 * mode uses the folder drawable and posts code 22. Decoding and tinting run on whatever thread
 * calls run, and only the posted TaskWrapper runs on the main looper, where view work belongs.
 */
package app.calendar.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dallevia.pomodoro.R;

import app.model.Project;
import app.project.ui.TaskWrapper;
import app.support.PomodoroHelper;
import app.ui2.MultiTypeListAdapter;

public final class ProjectIconLoader implements Runnable {
    public final int mode;
    public final MultiTypeListAdapter host;
    public final Project project;
    public final ItemViewHolder2 holder;

    public ProjectIconLoader(MultiTypeListAdapter multiTypeListAdapter, Project project, ItemViewHolder2 itemViewHolder2, int i) {
        this.mode = i;
        this.host = multiTypeListAdapter;
        this.project = project;
        this.holder = itemViewHolder2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Bitmap decodeResource = BitmapFactory.decodeResource(((FragmentActivity) this.host.activity).getResources(), R.drawable.project_tag);
                PomodoroHelper pomodoroHelper = PomodoroHelper.getInstance();
                // A hash is put in front of the stored colour, so a stored ff0000 becomes
                // "#ff0000" for tintBitmap.
                String str = "#" + this.project.color;
                pomodoroHelper.getClass();
                Bitmap tintBitmap = PomodoroHelper.tintBitmap(str, decodeResource);
                // A new main-looper Handler is made on each run. The TaskWrapper is given this
                // loader, so it can reach the holder and project along with the bitmap.
                new Handler(Looper.getMainLooper()).post(new TaskWrapper(this, 21, tintBitmap));
                return;
            default:
                Bitmap decodeResource2 = BitmapFactory.decodeResource(((FragmentActivity) this.host.activity).getResources(), R.drawable.project_folder);
                PomodoroHelper pomodoroHelper2 = PomodoroHelper.getInstance();
                String str2 = "#" + this.project.color;
                pomodoroHelper2.getClass();
                Bitmap tintBitmap2 = PomodoroHelper.tintBitmap(str2, decodeResource2);
                new Handler(Looper.getMainLooper()).post(new TaskWrapper(this, 22, tintBitmap2));
                return;
        }
    }
}
