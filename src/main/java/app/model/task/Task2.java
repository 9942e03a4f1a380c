package app.model.task;

import app.UserSession;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialized task. The no-arg constructor leaves the boxed fields null. The getters below map a
 * null subtasks-open flag to false and a null parentRepeatTask or tags to "".
 */
public final class Task2 implements Serializable {
  private static final long serialVersionUID = 38472422L;
  public Long id = null;

  public String uuid;

  public boolean synced;

  public String title;

  public double order;

  public Date createdDate;

  public boolean hasSubtasks;

  public int state;

  public Date plannedDate;

  public Date reminder;

  public String projectId;
  
  public Date deadline;

  public Date completedDate;

  public int estimatedPomodoros;
  
  public String repeatUnit;
  
  public int repeatType;

  public boolean completed;

  public boolean deleted;

  public String remark;

  public Date rFirstDeadLine;

  public Date scheduleBeginTime;

  public Date scheduleEndTime;

  public Date repeatStartDate;

  public Date repeatEndDate;

  public int pomodoroCount;
  
  public Integer priority;
  
  public String repeatWeekdays;

  public String attachment;
  
  public String parentRepeatTask;

  public String reminders;
  
  public String tags;
  
  public Integer pomodoroLength;

  public Integer status;

  public Boolean expanded;
  
  public Task2() {
    
  }

  public Task2(String uuid, Date createdDate, boolean synced, String title, double order, Date deadline, int estimatedPomodoros, boolean hasSubtasks, String projectId, String remark, Date reminder, int repeatType, Date rFirstDeadLine, String repeatUnit, String repeatWeekdays, Integer priority, String parentRepeatTask, Integer pomodoroLength,String tags) {
    this.uuid = uuid;
    this.createdDate = createdDate;
    this.synced = synced;
    this.title = title;
    this.order = order;
    // pomodoroCount and state always start at 0, completed and deleted at false, and expanded at
    // false. status starts at 0 and reminders at "". completedDate, the remind dates and the audit
    // dates stay null.
    this.pomodoroCount = 0;
    this.state = 0;
    this.deadline = deadline;
    this.estimatedPomodoros = estimatedPomodoros;
    this.hasSubtasks = hasSubtasks;
    completed = false;
    deleted = false;
    this.projectId = projectId;
    this.remark = remark;
    this.reminder = reminder;
    this.repeatType = repeatType;
    this.rFirstDeadLine = rFirstDeadLine;
    this.repeatUnit = repeatUnit;
    this.repeatWeekdays = repeatWeekdays;
    this.priority = priority;
    status = 0;
    this.parentRepeatTask = parentRepeatTask;
    reminders = "";
    this.pomodoroLength = pomodoroLength;
    this.tags = tags;
    expanded = false;
  }
  
  public void markSynced() {
    synced = true;
  }

  public void setTags(String tags) {
    this.tags = tags;
  }
  
  public void setPriority(Integer priority) {
    this.priority = priority;
  }
  
  public void setStatus(Integer status) {
    this.status = status;
  }
  
  public int getState() {
    return state;
  }

  public Boolean isExpanded() {
    // A null subtasks-open flag reads as false.
    return expanded == null ? false : expanded;
  }

  public String getParentRepeatTask() {
    return parentRepeatTask == null ? "" : parentRepeatTask;
  }

  public Integer getPomodoroDuration() {
    // null or 0 falls back to the session default times 60. For example, a default of 25 returns
    // 1500. A stored nonzero value is returned as is.
    return pomodoroLength == null || pomodoroLength == 0 ? UserSession.getInstance().getPomodoroMinutes() * 60 : pomodoroLength;
  }
  
  public int getPomodoroCount() {
    return pomodoroCount;
  }
  
  public boolean isSynced() {
    return synced;
  }

  public String getTags() {
    return tags == null ? "" : tags;
  }

  public String getName() {
    return title;
  }
  
  public void markStarted() {
    // state moves from the constructor's 0 to 1. Nothing here resets it.
    state = 1;
  }

  public void setCompletedDate(Date completedDate) {
    this.completedDate = completedDate;
  }
  
  public void setDeadline(Date deadline) {
    this.deadline = deadline;
  }

  public void setEstimatedPomodoros(int estimatedPomodoros) {
    this.estimatedPomodoros = estimatedPomodoros;
  }

  public void setHasSubtasks(boolean hasSubtasks) {
    this.hasSubtasks = hasSubtasks;
  }

  public void setCompleted(boolean completed) {
    this.completed = completed;
  }

  public void setPlannedDate(Date plannedDate) {
    this.plannedDate = plannedDate;
  }
  
  public void setTitle(String title) {
    this.title = title;
  }
  
  public void setOrder(double order) {
    this.order = order;
  }
  
  public void setParentRepeatTask(String parentRepeatTask) {
    this.parentRepeatTask = parentRepeatTask;
  }
  
  public void setPomodoroLength(Integer pomodoroLength) {
    this.pomodoroLength = pomodoroLength;
  }
  
  public void setProjectId(String projectId) {
    this.projectId = projectId;
  }
  
  public void setRepeatType(int repeatType) {
    this.repeatType = repeatType;
  }
  
  public void setRFirstDeadLine(Date rFirstDeadLine) {
    this.rFirstDeadLine = rFirstDeadLine;
  }
  
  public void setRepeatUnit(String repeatUnit) {
    this.repeatUnit = repeatUnit;
  }
  
  public void setRepeatWeekdays(String repeatWeekdays) {
    this.repeatWeekdays = repeatWeekdays;
  }
  
  public void setRemark(String remark) {
    this.remark = remark;
  }
  
  public void setReminder(Date reminder) {
    this.reminder = reminder;
  }
  
}
