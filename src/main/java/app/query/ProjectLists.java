package app.query;

import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;

import java.util.ArrayList;
import java.util.List;

import jc.DateConverter;

/**
 * PROJECT rows of one TYPE, limited to the given STATE values (all states for an empty list).
 */
public final class ProjectLists {

    private ProjectLists() {
    }

    public static ArrayList byTypeAndStates(int type, List states) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return new ArrayList<>();
        }
        List found = states != null && !states.isEmpty()
                ? database.projectDao().queryProjects(type, states)
                : database.projectDao().queryTasksByState(type);
        return new ArrayList<>(found);
    }
}
