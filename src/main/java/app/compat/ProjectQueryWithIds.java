/*
 * Runs a caller-supplied SQL statement on a SQLite connection and maps each result row into a
 * Project, returning them as a list in row order. The constructor stores the SQL text, an integer
 * bound as the first parameter, and a list of ids bound from the third parameter onward. invoke
 * binds the parameters, resolves column positions by name once, then steps through the rows. The
 * SQL must have placeholders matching this layout: two fixed ones, plus one per id, or one when
 * the list is null. The statement is closed on both the normal path and the failing path.
 */
package app.compat;

import kotlin.jvm.functions.Function1;
import app.model.Project;
import util.CursorUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ProjectQueryWithIds implements Function1<Object, Object> {

    /**
     * Ids to bind, each cast to Integer at bind time; the list itself may be null.
     */
    public final List ids;

    public final int type;

    public final String sql;

    public ProjectQueryWithIds(String sql_, int type_, List ids_) {
        this.sql = sql_;
        this.type = type_;
        this.ids = ids_;
    }

    @Override
    public final Object invoke(Object database) {
        List projects;
        int uuidColumn;
        int idColumn;
        // The argument must be a SQLiteConnection or the cast throws. The prepared statement is
        // owned here and closed before returning or rethrowing.
        SQLiteStatement statement = ((SQLiteConnection)database).prepare(this.sql);
        try {
            statement.bindLong(1, ((long)this.type));
            // The second placeholder always receives the constant 0, whatever the constructor
            // arguments are.
            statement.bindLong(2, 0);
            // Ids are bound from parameter 3 on; a null list binds a single NULL there.
            List idList = this.ids;
            if(idList == null) {
                statement.bindNull(3);
            }
            else {
                // Example: ids [5, null, 9] bind 5 to parameter 3, NULL to 4 and 9 to 5; an empty
                // list binds nothing past parameter 2.
                int index = 3;
                for(Object id: idList) {
                    if(((Integer)id) == null) {
                        statement.bindNull(index);
                    }
                    else {
                        statement.bindLong(index, (long)(((int)(((Integer)id)))));
                    }
                    ++index;
                }
            }

            // Column positions are resolved by name once, before stepping, and each row read
            // reuses these indices.
            idColumn = CursorUtil.getColumnIndex(statement, "_id");
            uuidColumn = CursorUtil.getColumnIndex(statement, "UUID");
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
            projects = new ArrayList();
            while(statement.step()) {
                Project project = new Project();
                String imageName = null;
                project.id = statement.isNull(idColumn) ? null : statement.getLong(idColumn);
                project.uuid = statement.isNull(uuidColumn) ? null : statement.getText(uuidColumn);
                project.createdDate = jc.DateConverter.toDate(statement.isNull(createdDateColumn) ? null : statement.getLong(createdDateColumn));
                // SYNC, IS_DEFAULT, ORDER, STATE and TYPE are read without a null check into
                // non-nullable fields; for the two flags any nonzero integer, e.g. 2, becomes
                // true.
                project.sync = ((int)statement.getLong(syncColumn)) != 0;
                project.isDefault = ((int)statement.getLong(isDefaultColumn)) != 0;
                project.name = statement.isNull(nameColumn) ? null : statement.getText(nameColumn);
                project.order = statement.getDouble(orderColumn);
                project.state = ((int)statement.getLong(stateColumn));
                project.type = ((int)statement.getLong(typeColumn));
                project.color = statement.isNull(colorColumn) ? null : statement.getText(colorColumn);
                project.projectState = statement.isNull(projectStateColumn) ? null : ((int)statement.getLong(projectStateColumn));
                project.viewMode = statement.isNull(orderTypeColumn) ? null : ((int)statement.getLong(orderTypeColumn));
                // The folder and open flags keep three states: NULL stays null, 0 becomes false,
                // and any other value becomes true.
                Integer isProjectFolderValue = statement.isNull(isProjectFolderColumn) ? null : ((int)statement.getLong(isProjectFolderColumn));
                project.isProjectFolder = isProjectFolderValue == null ? null : ((boolean)(((int)isProjectFolderValue) != 0));
                // The folder-owner column PROJECT_FOLDER_BELONG_TO is stored in the note field.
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
            // If anything throws, the statement is closed here before rethrowing; the success path
            // closes it after the loop instead.
            statement.close();
            throw throwable;
        }

        statement.close();
        return projects;
    }
}
