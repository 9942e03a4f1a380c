/*
 * Supplies Room with a delete-by-id statement for one of three tables, chosen by kind: 0 targets
 * GROUP2 with GroupEntity, 1 targets GROUP_USER with GroupUserEntity, and any other value targets
 * MESSAGE with MessageEntity. createQuery and bind read the same kind, so the item passed in must
 * be the entity class that matches the query's table.
 */
package app.compat;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import app.model.GroupEntity;
import app.model.GroupUserEntity;
import app.model.MessageEntity;

// kind selects the table: 0 = GROUP2, 1 = GROUP_USER, anything else = MESSAGE.
public final class DeleteAdapter extends EntityDeleteOrUpdateAdapter<Object> {
   public final int kind;

   public DeleteAdapter(int kind) {
      super();
      this.kind = kind;
   }

    @Override
    public final void bind(SQLiteStatement statement, Object item) {
      // Binds the entity id to the single placeholder. A null id binds SQL NULL, and since `_id` =
      // NULL never matches, nothing is deleted. An item of the wrong class for kind fails its cast
      // with ClassCastException.
      switch(this.kind){
            case 0:{
               GroupEntity group = (GroupEntity)item;
               if (group.id == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindLong(1, group.id);
               }
               return;
            }
            case 1:{
               GroupUserEntity groupUser = (GroupUserEntity)item;
               if (groupUser.id == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindLong(1, groupUser.id);
               }

               return;
            }
            default:{
               MessageEntity message = (MessageEntity)item;
               if (message.id == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindLong(1, message.id);
               }
            }
      }
   }

    @Override
    public final String createQuery() {
      switch(this.kind){
         case 0:
            return "DELETE FROM `GROUP2` WHERE `_id` = ?";
         case 1:
            return "DELETE FROM `GROUP_USER` WHERE `_id` = ?";
         default:
            return "DELETE FROM `MESSAGE` WHERE `_id` = ?";
      }
   }
}
