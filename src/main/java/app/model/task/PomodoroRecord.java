package app.model.task;

import java.io.Serializable;
import java.util.Date;

public final class PomodoroRecord implements Serializable {
  private static final long serialVersionUID = 384722213L;
  public Long id = null;

  public String uuid;

  public String taskUuid;

  public int duration;

  public Date startTime;

  public Date endDate;

  public boolean synced;

  public String subtaskUuid;

  public boolean isFragment = false;

  public Integer pomodoroLength;

  public boolean isManualAdded;

  public Integer state;

  public Integer pomodoroPercentage;

  public String interruptUuid = null;

  public PomodoroRecord() {
  }

  /**
   * pomodoroPercentage is always 100 and state always 0 here. isFragment and interruptUuid keep
   * their field defaults.
   */
  public PomodoroRecord(String uuid, Date startTime, Date endDate, boolean synced, int duration, String taskUuid, boolean isManualAdded, String subtaskUuid, Integer pomodoroLength) {
    this.uuid = uuid;
    this.startTime = startTime;
    this.endDate = endDate;
    this.synced = synced;
    this.duration = duration;
    this.taskUuid = taskUuid;
    this.isManualAdded = isManualAdded;
    pomodoroPercentage = 100;
    this.subtaskUuid = subtaskUuid;
    this.pomodoroLength = pomodoroLength;
    state = 0;
  }

  /**
   * pomodoroLength must be non-null, or unboxing throws. Example: 900 of 1500 gives 0.6. Values
   * above 1 are capped, and a length of 0 counts as complete.
   */
  public float getProgress() {
    if (pomodoroLength != 0) {
		  float progress = (float) duration / pomodoroLength;
		  return progress > 1.0f ? 1.0f : progress;
    } else {
      return 1.0f;
    }
  }
  
  public String getTaskUuid() { 
    return taskUuid;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }
  
  public void setDuration(int duration) {
    this.duration = duration;
  }
  
  public void setIsManualAdded(boolean isManualAdded) {
    this.isManualAdded = isManualAdded;
  }

  public void setPomodoroLength(Integer length) {
    pomodoroLength = length;
  }

  public void markSynced() {
    synced = true;
  }
  
  public void setTaskUuid(String taskUuid) {
    this.taskUuid = taskUuid;
  }
}
