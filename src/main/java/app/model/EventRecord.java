/*
 * Holds one serializable event as public fields: a name, start and end dates, an active flag,
 * progress, note and memo text, a state code and an optional reminder hour. The full constructor
 * copies its arguments and sets state to 0 and isAllDay to false. The setters each overwrite one
 * field without checks.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

public final class EventRecord implements Serializable {
  /**
   * Changing this value makes instances serialized before the change fail to deserialize.
   */
  private static final long serialVersionUID = 384722113L;

  public Long id;

  public String name;

  public Date startDate;

  public Date endDate;

  public boolean active;

  public int progress;

  public String note;
  
  public String memo;
  
  public Integer state;

  public Integer reminderHour;

  public boolean isAllDay;


  /**
   * Leaves goal and reminderHour null and progress 0.
   */
  public EventRecord() {

  }

  public EventRecord(Long localId, String name, Date startDate, Date endDate, boolean active, int progress, String note, String memo, Integer reminderHour) {
    this.id = localId;
    this.name = name;
    this.startDate = startDate;
    this.endDate = endDate;
    this.active = active;
    this.progress = progress;
    this.note = note;
    this.memo = memo;
    // goal is always 0 here and done always false, whatever arguments are passed.
    this.state = 0;
    this.reminderHour = reminderHour;
    isAllDay = false;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  public void setProgress(int progress) {
	  this.progress = progress;
  }
  
  public void setMemo(String memo) {
    this.memo = memo;
  }
  
  public void setNote(String note) {
    this.note = note;
  }
}
