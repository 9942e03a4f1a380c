package app.model.task;

import app.UserSession;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialized task. The no-arg constructor leaves the boxed fields null. The getters below map a
 * null pin to false and a null note or memo to "".
 */
public final class Task2 implements Serializable {
  private static final long serialVersionUID = 38472422L;
  public Long localId = null;

  public String title;

  public boolean done;

  public String tag;

  public double score;

  public Date createdAt;

  public boolean recurring;

  public int status;

  public Date remindOn;

  public Date scheduledAt;

  public String location;
  
  public Date startTime;

  public Date endTime;

  public int durationSeconds;
  
  public String summary;
  
  public int priority;

  public boolean important;

  public boolean hidden;

  public String extra;

  public Date dueDate;

  public Date remindAt;

  public Date lastViewedAt;

  public Date updatedAt;

  public Date archivedAt;

  public int pomodoroCount;
  
  public Integer pomodoroTarget;
  
  public String colorHex;

  public String category;
  
  public String note;

  public String remark;
  
  public String memo;
  
  public Integer estimateMinutes;

  public Integer breakMinutes;

  public Boolean pinned;
  
  public Task2() {
    
  }

  public Task2(String title, Date createdAt, boolean done, String tag, double score, Date startTime, int durationSeconds, boolean recurring, String location, String extra, Date scheduledAt, int priority, Date dueDate, String summary, String colorHex, Integer pomodoroTarget, String note, Integer estimateMinutes,String memo) {
    this.title = title;
    this.createdAt = createdAt;
    this.done = done;
    this.tag = tag;
    this.score = score;
    // pomodoroCount and status always start at 0, important and hidden at false, and pinned at
    // false. breakMinutes starts at 0 and remark at "". endTime, the remind dates and the audit
    // dates stay null.
    this.pomodoroCount = 0;
    this.status = 0;
    this.startTime = startTime;
    this.durationSeconds = durationSeconds;
    this.recurring = recurring;
    important = false;
    hidden = false;
    this.location = location;
    this.extra = extra;
    this.scheduledAt = scheduledAt;
    this.priority = priority;
    this.dueDate = dueDate;
    this.summary = summary;
    this.colorHex = colorHex;
    this.pomodoroTarget = pomodoroTarget;
    breakMinutes = 0;
    this.note = note;
    remark = "";
    this.estimateMinutes = estimateMinutes;
    this.memo = memo;
    pinned = false;
  }
  
  public void markDone() {
    done = true;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }
  
  public void setPomodoroTarget(Integer pomodoroTarget) {
    this.pomodoroTarget = pomodoroTarget;
  }
  
  public void setBreakMinutes(Integer breakMinutes) {
    this.breakMinutes = breakMinutes;
  }
  
  public int getStatus() {
    return status;
  }

  public Boolean isPinned() {
    // A null pin reads as false.
    return pinned == null ? false : pinned;
  }

  public String getNote() {
    return note == null ? "" : note;
  }

  public Integer getEstimateMinutes() {
    // null or 0 falls back to the session default times 60. For example, a default of 25 returns
    // 1500. A stored nonzero value is returned as is.
    return estimateMinutes == null || estimateMinutes == 0 ? UserSession.getInstance().getDefaultDuration() * 60 : estimateMinutes;
  }
  
  public int getPomodoroCount() {
    return pomodoroCount;
  }
  
  public boolean isDone() {
    return done;
  }

  public String getMemo() {
    return memo == null ? "" : memo;
  }

  public String getName() {
    return title;
  }
  
  public void markStarted() {
    // Status moves from the constructor's 0 to 1. Nothing here resets it.
    status = 1;
  }

  public void setEndTime(Date endTime) {
    this.endTime = endTime;
  }
  
  public void setStartTime(Date startTime) {
    this.startTime = startTime;
  }

  public void setDurationSeconds(int seconds) {
    this.durationSeconds = seconds;
  }

  public void setRecurring(boolean recurring) {
    this.recurring = recurring;
  }

  public void setImportant(boolean important) {
    this.important = important;
  }

  public void setRemindOn(Date remindOn) {
    this.remindOn = remindOn;
  }
  
  public void setTag(String tag) {
    this.tag = tag;
  }
  
  public void setScore(double score) {
    this.score = score;
  }
  
  public void setNote(String note) {
    this.note = note;
  }
  
  public void setEstimateMinutes(Integer estimateMinutes) {
    this.estimateMinutes = estimateMinutes;
  }
  
  public void setLocation(String location) {
    this.location = location;
  }
  
  public void setPriority(int priority) {
    this.priority = priority;
  }
  
  public void setDueDate(Date dueDate) {
    this.dueDate = dueDate;
  }
  
  public void setSummary(String summary) {
    this.summary = summary;
  }
  
  public void setColorHex(String colorHex) {
    this.colorHex = colorHex;
  }
  
  public void setExtra(String extra) {
    this.extra = extra;
  }
  
  public void setScheduledAt(Date scheduledAt) {
    this.scheduledAt = scheduledAt;
  }
  
}
