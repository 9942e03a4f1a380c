/*
 * Builds a tinted icon bitmap for a project row and delivers it to the main thread. run decodes a
 * drawable resource and colours it with the project's colour through PomodoroHelper.tintBitmap. It
 * then posts a DispatchRunnable carrying the bitmap to the main looper, so the view update happens
 * there whichever thread ran this.
 */
package app.focus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.model.Project;
import app.newtask.DispatchRunnable;
import app.support.PomodoroHelper;
import app.ui2.MultiTypeListAdapter;
import com.dallevia.pomodoro.R;

public final class ProjectIconRunnable implements Runnable {

    public final Project project;
    public final MultiTypeListAdapter host;
    public final ProjectItemViewHolder holder;
    /**
     * 0 selects the tag drawable and dispatch code 8. Any other value selects the folder drawable
     * and code 9.
     */
    public final int iconType;

    public ProjectIconRunnable(MultiTypeListAdapter host, Project project, ProjectItemViewHolder holder, int iconType) {
        this.iconType = iconType;
        this.host = host;
        this.project = project;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (iconType) {
            case 0: {
                Bitmap b = BitmapFactory.decodeResource(((FragmentActivity) host.activity).getResources(), R.drawable.project_tag);
                // project.color is prefixed with '#' here, so it must be stored without one.
                b = PomodoroHelper.getInstance().tintBitmap("#" + project.color, b);
                (new Handler(Looper.getMainLooper())).post(new DispatchRunnable(this, 8, b));
                break;
            }
            default:{
                Bitmap b = BitmapFactory.decodeResource(((FragmentActivity) host.activity).getResources(), R.drawable.project_folder);
                b = PomodoroHelper.getInstance().tintBitmap("#" + project.color, b);
                (new Handler(Looper.getMainLooper())).post(new DispatchRunnable(this, 9, b));
            }
        }
    }
}
