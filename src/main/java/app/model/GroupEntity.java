/*
 * A serializable record of a group's details, with public mutable fields and a no-argument
 * constructor. The Integer and Boolean fields are boxed, so they stay null until assigned; the
 * primitive deleted and hidden flags start as false.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

public final class GroupEntity implements Serializable {
  private static final long serialVersionUID = 372212323233L;
  public Long id;
  
  public String groupId;
  
  public String profile;
  
  public String groupLeader;
  
  public String name;
  
  public String avatar;
  
  public String countryCode;
  
  public Date messageUpdateTime;

  public Integer pomodoroTime;

  public Integer last7DaysPomodoroTime;

  public Date createdDate;
  
  public Date updateTime;

  public Date joinTime;
  
  public boolean deleted;

  public boolean hidden;

  public String users;

  public Integer membersNum;

  public Boolean isMyGroup;

  public GroupEntity() {
  }

}
