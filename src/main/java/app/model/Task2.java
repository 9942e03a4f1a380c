/*
 * A serializable, mutable task record whose public fields are filled directly or through the long
 * constructor and the setters. Many parameters are stored in fields with other names: setPriority
 * writes repeatType, setPomodoroTarget writes priority, setImportant writes completed and
 * setStartTime writes deadline. The getters turn nulls into safe defaults: empty strings for note
 * and memo, false for pinned, and a session-based duration when estimateMinutes is missing.
 */
package app.model;

import app.UserSession;

import java.io.Serializable;
import java.util.Date;

public final class Task2 implements Serializable {
  private static final long serialVersionUID = 38472422L;
  public Long id = null;

  public String uuid;

  public boolean synced;

  public String name;

  public double score;

  public Date createdDate;

  public boolean hasSubtasks;

  public int status;

  public Date remindOn;

  public Date reminder;

  public String projectId;
  
  public Date deadline;

  public Date modifiedDate;

  public int durationSeconds;
  
  public String summary;
  
  public int repeatType;

  public boolean completed;

  public boolean hidden;

  public String extra;

  public Date dueDate;

  public Date scheduleBeginTime;

  public Date scheduleEndTime;

  public Date repeatStartDate;

  public Date repeatEndDate;

  public int pomodoroCount;
  
  public Integer priority;
  
  public String colorHex;

  public String attachment;
  
  public String note;

  public String remark;
  
  public String memo;
  
  public Integer estimateMinutes;

  public Integer breakMinutes;

  public Boolean pinned;
  
  public Task2() {
    
  }

  /**
   * Stores title in uuid, done in synced, tag in name, startTime in deadline, recurring in
   * hasSubtasks, location in projectId, scheduledAt in reminder, priority in repeatType and
   * pomodoroTarget in priority. It starts pomodoroCount, status and breakMinutes at zero,
   * completed, hidden and pinned at false, and remark as an empty string.
   */
  public Task2(String title, Date createdAt, boolean done, String tag, double score, Date startTime, int durationSeconds, boolean recurring, String location, String extra, Date scheduledAt, int priority, Date dueDate, String summary, String colorHex, Integer pomodoroTarget, String note, Integer estimateMinutes,String memo) {
    this.uuid = title;
    this.createdDate = createdAt;
    this.synced = done;
    this.name = tag;
    this.score = score;
    this.pomodoroCount = 0;
    this.status = 0;
    this.deadline = startTime;
    this.durationSeconds = durationSeconds;
    this.hasSubtasks = recurring;
    completed = false;
    hidden = false;
    this.projectId = location;
    this.extra = extra;
    this.reminder = scheduledAt;
    this.repeatType = priority;
    this.dueDate = dueDate;
    this.summary = summary;
    this.colorHex = colorHex;
    this.priority = pomodoroTarget;
    breakMinutes = 0;
    this.note = note;
    remark = "";
    this.estimateMinutes = estimateMinutes;
    this.memo = memo;
    pinned = false;
  }
  
  /**
   * Done-ness lives in synced, which isDone also reads.
   */
  public void markDone() {
    synced = true;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }
  
  public void setPomodoroTarget(Integer pomodoroTarget) {
    this.priority = pomodoroTarget;
  }
  
  public void setBreakMinutes(Integer breakMinutes) {
    this.breakMinutes = breakMinutes;
  }
  
  public int getStatus() {
    return status;
  }

  /**
   * Reads pinned, and treats null as not expanded so the caller never unboxes null.
   */
  public Boolean isExpanded() {
    return pinned == null ? false : pinned;
  }

  public String getNote() {
    return note == null ? "" : note;
  }

  /**
   * The null check runs first, so the unboxing in estimateMinutes == 0 never sees null. When the
   * estimate is null or zero, the result is the session's pomodoro minutes times 60; 25 minutes
   * gives 1500. Any other estimate is returned exactly as stored, with no multiplication.
   */
  public Integer getPomodoroDuration() {
    return estimateMinutes == null || estimateMinutes == 0 ? UserSession.getInstance().getPomodoroMinutes() * 60 : estimateMinutes;
  }
  
  public int getPomodoroCount() {
    return pomodoroCount;
  }
  
  public boolean isDone() {
    return synced;
  }

  /**
   * The tags come from memo, and null becomes an empty string.
   */
  public String getTags() {
    return memo == null ? "" : memo;
  }

  public String getName() {
    return name;
  }
  
  /**
   * Sets status to 1, which is the only status change shown; new tasks start at 0.
   */
  public void markStarted() {
    status = 1;
  }

  /**
   * The end time is stored in modifiedDate.
   */
  public void setEndTime(Date endTime) {
    this.modifiedDate = endTime;
  }
  
  public void setStartTime(Date startTime) {
    this.deadline = startTime;
  }

  public void setDurationSeconds(int seconds) {
    this.durationSeconds = seconds;
  }

  public void setRecurring(boolean recurring) {
    this.hasSubtasks = recurring;
  }

  public void setImportant(boolean important) {
    this.completed = important;
  }

  public void setRemindOn(Date remindOn) {
    this.remindOn = remindOn;
  }
  
  public void setTag(String tag) {
    this.name = tag;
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
    this.projectId = location;
  }
  
  public void setPriority(int priority) {
    this.repeatType = priority;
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
    this.reminder = scheduledAt;
  }
  

  /**
   * Groups tasks by projectId, the same field that setLocation writes.
   */
  public String getGroupKey() {
    return projectId;
  }

}
