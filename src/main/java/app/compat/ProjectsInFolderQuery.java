/*
 * Loads the PROJECT rows that belong to one folder, optionally filtered by project state and
 * ordered by the ORDER column, and maps each row into a Project. The constructor captures the
 * folder id and an include-all flag. invoke binds five placeholders, resolves column positions by
 * name once, then steps through the rows building the list. The statement is closed after the loop
 * or, if anything throws, in the catch block before rethrowing.
 */
package app.compat;

import kotlin.jvm.functions.Function1;
import app.model.Project;
import util.CursorUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

public final class ProjectsInFolderQuery implements Function1<Object, Object> {

    public final String parentFolderId;

    /**
     * Any nonzero value turns off the project-state filter; 0 keeps only rows whose PROJECT_STATE
     * is 0 or NULL.
     */
    public final int includeAll;

    public ProjectsInFolderQuery(String parentFolderId_, int includeAll_) {
        this.parentFolderId = parentFolderId_;
        this.includeAll = includeAll_;
    }

    @Override
    public final Object invoke(Object database) {
        int isDefaultColumn;
        int syncColumn;
        int idColumn;
        ArrayList projects;
        // The state clause passes when placeholder 3 is nonzero, or when PROJECT_STATE, with NULL
        // replaced by placeholder 4, equals placeholder 5. Example with includeAll 0: a NULL state
        // becomes 0 and matches, while state 2 does not; with includeAll 1 every row in the folder
        // matches.
        SQLiteStatement statement = ((SQLiteConnection)database).prepare("SELECT * FROM PROJECT WHERE TYPE = ? AND PROJECT_FOLDER_BELONG_TO = ? AND (? != 0 OR IFNULL(PROJECT_STATE, ?) = ?) ORDER BY `ORDER`");
        try {
            // The type placeholder is always bound to the constant 1000, not to a constructor
            // argument.
            statement.bindLong(1, 1000);
            String folderId = this.parentFolderId;
            // A null folder id binds NULL, and an SQL equality with NULL is never true, so no rows
            // match in that case.
            if(folderId == null) {
                statement.bindNull(2);
            }
            else {
                statement.bindText(2, folderId);
            }

            int includeAllFlag = this.includeAll;
            statement.bindLong(3, ((long)includeAllFlag));
            // Both are fixed at 0: a missing PROJECT_STATE is treated as 0, and only state 0
            // passes when includeAll is 0.
            statement.bindLong(4, 0);
            statement.bindLong(5, 0);
            // Column positions are resolved once and reused for each row.
            idColumn = CursorUtil.getColumnIndex(statement, "_id");
            int uuidColumn = CursorUtil.getColumnIndex(statement, "UUID");
            int createdDateColumn = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
            syncColumn = CursorUtil.getColumnIndex(statement, "SYNC");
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
            projects = new ArrayList();
            while(statement.step()) {
                Project project = new Project();
                String imageName = null;
                project.id = statement.isNull(idColumn) ? null : statement.getLong(idColumn);
                project.uuid = statement.isNull(uuidColumn) ? null : statement.getText(uuidColumn);
                project.createdDate = jc.DateConverter.toDate(statement.isNull(createdDateColumn) ? null : statement.getLong(createdDateColumn));
                // SYNC, IS_DEFAULT, ORDER, STATE and TYPE are read without null checks; the two
                // flags treat any nonzero value as true.
                project.sync = ((int)statement.getLong(syncColumn)) != 0;
                project.isDefault = ((int)statement.getLong(isDefaultColumn)) != 0;
                project.name = statement.isNull(nameColumn) ? null : statement.getText(nameColumn);
                project.order = statement.getDouble(orderColumn);
                project.state = ((int)statement.getLong(stateColumn));
                project.type = ((int)statement.getLong(typeColumn));
                project.color = statement.isNull(colorColumn) ? null : statement.getText(colorColumn);
                project.projectState = statement.isNull(projectStateColumn) ? null : ((int)statement.getLong(projectStateColumn));
                project.viewMode = statement.isNull(orderTypeColumn) ? null : ((int)statement.getLong(orderTypeColumn));
                Integer isProjectFolderValue = statement.isNull(isProjectFolderColumn) ? null : ((int)statement.getLong(isProjectFolderColumn));
                project.isProjectFolder = isProjectFolderValue == null ? null : ((boolean)(((int)isProjectFolderValue) != 0));
                // PROJECT_FOLDER_BELONG_TO is the same column the WHERE clause matched, so each
                // returned project's note holds the folder id that was bound.
                project.note = statement.isNull(belongsToColumn) ? null : statement.getText(belongsToColumn);
                Integer isFolderOpenValue = statement.isNull(isFolderOpenColumn) ? null : ((int)statement.getLong(isFolderOpenColumn));
                project.isFolderOpen = isFolderOpenValue == null ? null : ((boolean)(((int)isFolderOpenValue) != 0));
                if(!statement.isNull(imageNameColumn)) {
                    imageName = statement.getText(imageNameColumn);
                }
                project.projectImageName = imageName;
                projects.add(project);
            }
        }
        catch(Throwable throwable) {
            // Closing here covers failures during binding or reading; the normal path closes the
            // statement after the loop.
            statement.close();
            throw throwable;
        }

        statement.close();
        return projects;
    }
}
