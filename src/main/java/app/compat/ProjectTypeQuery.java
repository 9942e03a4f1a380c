/*
 * A query body run on a database connection: invoke prepares sql, binds values to consecutive
 * placeholders starting at firstIndex, resolves the PROJECT columns by name and builds one Project
 * per row. The statement is closed in finally, so it is released on success and on failure.
 */
package app.compat;

import util.CursorUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.model.Project;
import kotlin.jvm.functions.Function1;

/**
 * Runs a PROJECT query whose placeholders, from firstIndex on, take the given int values (e.g.
 * "TYPE IN (?,?,?)"), and maps every row to a Project.
 */
public final class ProjectTypeQuery implements Function1<Object, Object> {
    /**
     * A 1-based SQLite placeholder index. Placeholders before it are not bound by this class.
     */
    public final int firstIndex;
    public final String sql;
    /**
     * Elements may be null or Integer; any other type throws ClassCastException while binding.
     */
    public final List values;

    public ProjectTypeQuery(int firstIndex, String sql, List values) {
        this.firstIndex = firstIndex;
        this.sql = sql;
        this.values = values;
    }

    @Override
    public final Object invoke(Object database) {
        SQLiteStatement statement = ((SQLiteConnection) database).prepare(this.sql);
        try {
            int index = this.firstIndex;
            for (Object value : this.values) {
                // Each value takes the next index. For example, firstIndex 1 and values [0, null,
                // 2] bind 1→0, 2→NULL and 3→2.
                if (value == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindLong(index, ((Integer) value).longValue());
                }
                index++;
            }
            // All sixteen column positions are looked up once, before stepping through the rows.
            int idColumn = CursorUtil.getColumnIndex(statement, "_id");
            int uuidColumn = CursorUtil.getColumnIndex(statement, "UUID");
            int createdDateColumn = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
            int syncColumn = CursorUtil.getColumnIndex(statement, "SYNC");
            int isDefaultColumn = CursorUtil.getColumnIndex(statement, "IS_DEFAULT");
            int nameColumn = CursorUtil.getColumnIndex(statement, "NAME");
            int orderColumn = CursorUtil.getColumnIndex(statement, "ORDER");
            int stateColumn = CursorUtil.getColumnIndex(statement, "STATE");
            int typeColumn = CursorUtil.getColumnIndex(statement, "TYPE");
            int colorColumn = CursorUtil.getColumnIndex(statement, "PROJECT_COLOR");
            int projectStateColumn = CursorUtil.getColumnIndex(statement, "PROJECT_STATE");
            int orderTypeColumn = CursorUtil.getColumnIndex(statement, "PROJECT_ORDER_TYPE");
            int isProjectFolderColumn = CursorUtil.getColumnIndex(statement, "IS_PROJECT_FOLDER");
            int belongsToColumn = CursorUtil.getColumnIndex(statement, "PROJECT_FOLDER_BELONG_TO");
            int isFolderOpenColumn = CursorUtil.getColumnIndex(statement, "IS_FOLDER_OPEN");
            int imageNameColumn = CursorUtil.getColumnIndex(statement, "PROJECT_IMAGE_NAME");
            ArrayList projects = new ArrayList();
            while (statement.step()) {
                Project project = new Project();
                project.id = statement.isNull(idColumn) ? null : statement.getLong(idColumn);
                project.uuid = statement.isNull(uuidColumn) ? null : statement.getText(uuidColumn);
                project.createdDate = jc.DateConverter.toDate(statement.isNull(createdDateColumn) ? null : statement.getLong(createdDateColumn));
                // SYNC, IS_DEFAULT and STATE are read with no null check; the flags are true for
                // any nonzero value.
                project.sync = ((int) statement.getLong(syncColumn)) != 0;
                project.isDefault = ((int) statement.getLong(isDefaultColumn)) != 0;
                project.name = statement.isNull(nameColumn) ? null : statement.getText(nameColumn);
                // ORDER is read as a double, so fractional sort positions come back unchanged.
                project.order = statement.getDouble(orderColumn);
                project.state = ((int) statement.getLong(stateColumn));
                project.type = ((int) statement.getLong(typeColumn));
                project.color = statement.isNull(colorColumn) ? null : statement.getText(colorColumn);
                // PROJECT_STATE and PROJECT_ORDER_TYPE stay null when stored as NULL; the latter
                // is what goes into viewMode.
                project.projectState = statement.isNull(projectStateColumn) ? null : ((int) statement.getLong(projectStateColumn));
                project.viewMode = statement.isNull(orderTypeColumn) ? null : ((int) statement.getLong(orderTypeColumn));
                // The folder flags are nullable Booleans: NULL gives null, and any nonzero value
                // gives true.
                project.isProjectFolder = statement.isNull(isProjectFolderColumn) ? null : statement.getLong(isProjectFolderColumn) != 0;
                // note holds the PROJECT_FOLDER_BELONG_TO text.
                project.note = statement.isNull(belongsToColumn) ? null : statement.getText(belongsToColumn);
                project.isFolderOpen = statement.isNull(isFolderOpenColumn) ? null : statement.getLong(isFolderOpenColumn) != 0;
                project.projectImageName = statement.isNull(imageNameColumn) ? null : statement.getText(imageNameColumn);
                projects.add(project);
            }
            return projects;
        } finally {
            statement.close();
        }
    }
}
