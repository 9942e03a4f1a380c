package app.model.task;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialized record with only public fields. Every field starts null after construction.
 */
public final class MessageEntity implements Serializable {
  private static final long serialVersionUID = 37222233L;
  public Long id;
  
  public String content;
  
  public Date creationDate;
  
  public Integer dislikeNum;
  
  public String groupId;
  
  public String messageId;
  
  public String replyUserId;
  
  public String username;
  
  public String replyToId;
  
  public String replyMessageId;
  
  public String replyUserName;
  
  public String userId;

  public MessageEntity() {
  }

}
