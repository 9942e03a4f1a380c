/*
 * Serializable record of one user in a group, with only boxed and reference fields, so every field
 * starts null after the no-arg constructor.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialized record. Keep serialVersionUID fixed so stored instances still deserialize.
 */
public final class GroupUserEntity implements Serializable {
  private static final long serialVersionUID = 72221313L;
  public Long id;
  
  public String userId;
  
  public String portrait;
  
  public String name;
  
  public Date focusEndDate;
  
  public Date pomodoroTimeUpdatedDate;
  
  /**
   * Boxed, so unboxing a null here throws.
   */
  public Integer todayPomodoroTime;
  
  public Integer weekPomodoroTime;
  
  public String groupId;
  
  public String profile;

  public GroupUserEntity() {
  }

}
