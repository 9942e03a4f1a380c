package app.model.task;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialized. The no-arg constructor leaves status null and estimatePomodoroNum 0.
 */
public final class Subtask implements Serializable {
  private static final long serialVersionUID = 38472223L;
  public Long id = null;

  public String uuid;
  
  public String taskUuid;
  
  public Date createdDate;

  public boolean completed;

  public boolean deleted;

  public Date scheduleBeginTime;

  public Integer status;
  
  public boolean synced;

  public int estimatePomodoroNum = 0;

  public String name;

  public Date completedDate;

  public Date scheduleEndTime;

  public double order;

  public Subtask() {

  }

  public Subtask(String uuid, Date createdDate, boolean synced, String name, double order, boolean deleted, boolean completed, String taskUuid) {
    this.uuid = uuid;
    this.createdDate = createdDate;
    this.synced = synced;
    this.name = name;
    this.order = order;
    this.deleted = deleted;
    this.completed = completed;
    this.taskUuid = taskUuid;
    // The status always starts at 0 here. The schedule and completion dates stay null.
    status = 0;
  }

  public boolean isSynced() {
    return synced;
  }

  public String getTaskUuid() {
    return taskUuid;
  }

  public void setEstimatePomodoroNum(int estimatePomodoroNum) {
    this.estimatePomodoroNum = estimatePomodoroNum;
  }
  
  public void setCompleted(boolean completed) {
    this.completed = completed;
  }
  
  public void setName(String name) {
    this.name = name;
  }

  public void setOrder(double order) {
    this.order = order;
  }
  
  public void setStatus(Integer status) {
    this.status = status;
  }
  
  public void markSynced() {
    this.synced = true;
  }

  public void setTaskUuid(String taskUuid) {
    this.taskUuid = taskUuid;
  }
}
