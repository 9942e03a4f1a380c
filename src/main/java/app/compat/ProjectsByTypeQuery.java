/*
 * Loads every PROJECT row whose TYPE equals a given integer, ordered by the ORDER column, and maps
 * each row into a Project. The constructor captures the type. invoke, called with a
 * SQLiteConnection, prepares the fixed query, binds that type, resolves column positions by name
 * once, then steps through the rows building the list. The finally block closes the statement
 * whether the loop finishes or throws.
 */
package app.compat;

import kotlin.jvm.functions.Function1;
import app.model.Project;
import util.CursorUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

public final class ProjectsByTypeQuery implements Function1<Object, Object> {

    public final int type;

    public ProjectsByTypeQuery(int type_) {
        this.type = type_;
    }

    @Override
    public final Object invoke(Object database) {
        int isDefaultColumn;
        int idColumn;
        // ORDER is an SQL keyword, so the column name is backquoted in the ORDER BY clause; the
        // single placeholder is the project type.
        SQLiteStatement statement = ((SQLiteConnection)database).prepare("SELECT * FROM PROJECT WHERE TYPE = ? ORDER BY `ORDER`");
        try {
            statement.bindLong(1, ((long)this.type));
            // Indices are looked up once against the prepared statement and reused for every row.
            idColumn = CursorUtil.getColumnIndex(statement, "_id");
            int uuidColumn = CursorUtil.getColumnIndex(statement, "UUID");
            int createdDateColumn = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
            int syncColumn = CursorUtil.getColumnIndex(statement, "SYNC");
            isDefaultColumn = CursorUtil.getColumnIndex(statement, "IS_DEFAULT");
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
            // An empty result yields an empty list, not null.
            ArrayList projects = new ArrayList();
            while(statement.step()) {
                Project project = new Project();
                String imageName = null;
                // Nullable columns are tested with isNull first, so a SQL NULL becomes a Java null
                // instead of a default number or text.
                project.id = statement.isNull(idColumn) ? null : statement.getLong(idColumn);
                project.uuid = statement.isNull(uuidColumn) ? null : statement.getText(uuidColumn);
                project.createdDate = jc.DateConverter.toDate(statement.isNull(createdDateColumn) ? null : statement.getLong(createdDateColumn));
                // These five columns are read with no null check into non-nullable fields; for the
                // two flags any nonzero value, e.g. 3, becomes true and 0 becomes false.
                project.sync = ((int)statement.getLong(syncColumn)) != 0;
                project.isDefault = ((int)statement.getLong(isDefaultColumn)) != 0;
                project.name = statement.isNull(nameColumn) ? null : statement.getText(nameColumn);
                project.order = statement.getDouble(orderColumn);
                project.state = ((int)statement.getLong(stateColumn));
                project.type = ((int)statement.getLong(typeColumn));
                project.color = statement.isNull(colorColumn) ? null : statement.getText(colorColumn);
                project.projectState = statement.isNull(projectStateColumn) ? null : ((int)statement.getLong(projectStateColumn));
                project.viewMode = statement.isNull(orderTypeColumn) ? null : ((int)statement.getLong(orderTypeColumn));
                // The folder and open flags are tri-state: NULL stays null, 0 becomes false, and
                // anything else becomes true.
                Integer isProjectFolderValue = statement.isNull(isProjectFolderColumn) ? null : ((int)statement.getLong(isProjectFolderColumn));
                project.isProjectFolder = isProjectFolderValue == null ? null : ((boolean)(((int)isProjectFolderValue) != 0));
                // The note field receives PROJECT_FOLDER_BELONG_TO, the folder-owner column.
                project.note = statement.isNull(belongsToColumn) ? null : statement.getText(belongsToColumn);
                Integer isFolderOpenValue = statement.isNull(isFolderOpenColumn) ? null : ((int)statement.getLong(isFolderOpenColumn));
                project.isFolderOpen = isFolderOpenValue == null ? null : ((boolean)(((int)isFolderOpenValue) != 0));
                if(!statement.isNull(imageNameColumn)) {
                    imageName = statement.getText(imageNameColumn);
                }
                project.projectImageName = imageName;
                projects.add(project);
            }
            // The return sits inside try, so the finally block still closes the statement after
            // the list is built.
            return projects;
        }
        finally {
            statement.close();
        }
    }
}
