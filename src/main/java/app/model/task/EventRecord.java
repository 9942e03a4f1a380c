package app.model.task;

import java.io.Serializable;
import java.util.Date;

public final class EventRecord implements Serializable {
  private static final long serialVersionUID = 384722113L;

  public Long id;

  public String uuid;

  public Date startDate;

  public Date endDate;

  public boolean synced;

  public int duration;

  public String taskUuid;
  
  public String subtaskUuid;
  
  public Integer state;

  public Integer mode;

  public boolean isAllDay;


  /**
   * Leaves state and mode null and duration 0.
   */
  public EventRecord() {

  }

  public EventRecord(Long id, String uuid, Date startDate, Date endDate, boolean synced, int duration, String taskUuid, String subtaskUuid, Integer mode) {
    this.id = id;
    this.uuid = uuid;
    this.startDate = startDate;
    this.endDate = endDate;
    this.synced = synced;
    this.duration = duration;
    this.taskUuid = taskUuid;
    this.subtaskUuid = subtaskUuid;
    // state is always 0 here and isAllDay always false, whatever arguments are passed.
    this.state = 0;
    this.mode = mode;
    isAllDay = false;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  public void setDuration(int duration) {
	  this.duration = duration;
  }
  
  public void setSubtaskUuid(String subtaskUuid) {
    this.subtaskUuid = subtaskUuid;
  }
  
  public void setTaskUuid(String taskUuid) {
    this.taskUuid = taskUuid;
  }
}
