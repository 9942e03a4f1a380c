/*
 * Holds one group message as plain data, with ids for its group, author, parent and the message
 * and user it replies to; no method reads or checks any field.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialized record with only public fields. Every field starts null after construction.
 */
public final class MessageEntity implements Serializable {
  /**
   * Changing this value breaks deserialization of earlier serialized instances.
   */
  private static final long serialVersionUID = 37222233L;
  public Long id;
  
  public String content;
  
  public Date sendDate;
  
  public Integer dislikeNum;
  
  public String groupId;
  
  public String messageId;
  
  public String replyUserId;
  
  public String username;
  
  public String parentId;
  
  public String replyMessageId;
  
  public String replyUsername;
  
  public String userId;

  public MessageEntity() {
  }

}
