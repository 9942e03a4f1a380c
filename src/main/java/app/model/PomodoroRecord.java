/*
 * Holds one serializable timing session: its start and end dates, elapsed seconds, target length,
 * finished and break flags and a tag note. The constructor copies most of its arguments but stores
 * name in taskUuid, and getName and setName read and write that same field. getProgress divides
 * duration by pomodoroLength, so the two values must use the same unit.
 */
package app.model;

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

  public boolean finished;

  public String tagNote;

  public boolean paused = false;

  public Integer pomodoroLength;

  public boolean breakTaken;

  public Integer breakLength;

  public Integer targetCount;

  public String memo = null;

  public PomodoroRecord() {
  }

  /**
   * targetCount is always 100 and breakLength always 0 here. paused and memo keep their field
   * defaults.
   */
  public PomodoroRecord(String code, Date startTime, Date endTime, boolean finished, int durationSeconds, String name, boolean breakTaken, String tagNote, Integer pomodoroLength) {
    this.uuid = code;
    this.startTime = startTime;
    this.endDate = endTime;
    this.finished = finished;
    this.duration = durationSeconds;
    this.taskUuid = name;
    this.breakTaken = breakTaken;
    targetCount = 100;
    this.tagNote = tagNote;
    this.pomodoroLength = pomodoroLength;
    breakLength = 0;
  }

  /**
   * pomodoroLength must be non-null, or unboxing throws. Example: 900 of 1500 gives 0.6. Values
   * above 1 are capped, and a length of 0 counts as complete.
   */
  public float getProgress() {
    if (pomodoroLength != 0) {
		  // The float cast keeps the division from truncating; in int arithmetic 900 / 1500 would
		  // give 0.
		  float progress = (float) duration / pomodoroLength;
		  return progress > 1.0f ? 1.0f : progress;
    } else {
      return 1.0f;
    }
  }
  
  public String getName() { 
    return taskUuid;
  }

  public void setEndTime(Date time) {
    endDate = time;
  }
  
  public void setDurationSeconds(int seconds) {
    duration = seconds;
  }
  
  public void setBreakTaken(boolean taken) {
    breakTaken = taken;
  }

  public void setPomodoroLength(Integer length) {
    pomodoroLength = length;
  }

  /**
   * Only sets the flag; endDate and duration must be set separately through setEndTime and
   * setDurationSeconds.
   */
  public void markFinished() {
    finished = true;
  }
  
  public void setName(String name) {
    this.taskUuid = name;
  }
}
