package app.model.task;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialized record with only public fields. Every field starts null after construction.
 */
public final class MessageEntity implements Serializable {
  private static final long serialVersionUID = 37222233L;
  public Long localId;
  
  public String body;
  
  public Date postedAt;
  
  public Integer likes;
  
  public String tagLine;
  
  public String url;
  
  public String editor;
  
  public String author;
  
  public String status;
  
  public String body1;
  
  public String body2;
  
  public String body3;

  public MessageEntity() {
  }

}
