package app.model.task;

import java.io.Serializable;
import java.util.Date;

public final class PomodoroRecord implements Serializable {
  private static final long serialVersionUID = 384722213L;
  public Long localId = null;

  public String code;

  public String name;

  public int durationSeconds;

  public Date startTime;

  public Date endTime;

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
    this.code = code;
    this.startTime = startTime;
    this.endTime = endTime;
    this.finished = finished;
    this.durationSeconds = durationSeconds;
    this.name = name;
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
		  float progress = (float) durationSeconds / pomodoroLength;
		  return progress > 1.0f ? 1.0f : progress;
    } else {
      return 1.0f;
    }
  }
  
  public String getName() { 
    return name;
  }

  public void setEndTime(Date time) {
    endTime = time;
  }
  
  public void setDurationSeconds(int seconds) {
    durationSeconds = seconds;
  }
  
  public void setBreakTaken(boolean taken) {
    breakTaken = taken;
  }

  public void setPomodoroLength(Integer length) {
    pomodoroLength = length;
  }

  public void markFinished() {
    finished = true;
  }
  
  public void setName(String name) {
    this.name = name;
  }
}
