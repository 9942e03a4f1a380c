package app.model.task;

import java.io.Serializable;
import java.util.Date;

/**
 * Changing serialVersionUID makes data serialized before the change fail to deserialize. All
 * fields start null, false or empty.
 */
public final class GroupEntity implements Serializable {
  private static final long serialVersionUID = 372212323233L;
  public Long id;
  
  public String groupId;
  
  public String profile;
  
  public String leaderId;
  
  public String name;
  
  public String avatar;
  
  public String countryCode;
  
  public Date messageUpdateTime;

  public Integer totalPomodoroTime;

  public Integer last7DaysPomodoroTime;

  public Date creationDate;
  
  public Date updateTime;

  public Date joinTime;
  
  public boolean deleted;

  public boolean hidden;

  public String memberIds;

  public Integer memberNum;

  public Boolean isJoined;

  public GroupEntity() {
  }

}
