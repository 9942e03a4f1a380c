package app.model.task;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R$string;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialized. The no-arg constructor leaves note, memo, flagged and starred null. The getters
 * below turn a null note into "" and a null flagged into false.
 */
public final class Project implements Serializable {

  private static final long serialVersionUID = 384724L;

  public Long localId = null;

  public String key;
  
  public String title;

  public Date createdAt;

  public boolean archived;

  public boolean favorite;

  public double weight;

  public int sortOrder = 0;

  public String note;

  public Boolean flagged;

  public Integer estimate;

  public Integer duration;

  public String memo;

  public String color;

  public int projectType;

  public Boolean starred;

  public Project() {

  }

  public Project(String key, Date createdAt, boolean archived, boolean favorite, String title, double weight, int projectType, String color, Integer estimate, Integer duration) {
    this.key = key;
    this.createdAt = createdAt;
    this.archived = archived;
    this.favorite = favorite;
    this.title = title;
    this.weight = weight;
    this.projectType = projectType;
    this.color = color;
    this.estimate = estimate;
    this.duration = duration;
    // This constructor always starts the object unstarred and unflagged, with an empty note and
    // memo, so these fields are never null right after it.
    starred = false;
    note = "";
    flagged = false;
    memo = "";
  }

  public Boolean getFlagged() {
    // A null flag reads as false.
    return flagged == null ? false : flagged;
  }

  /**
   * Needs BaseApplication.context set before the call, but only for the inbox type.
   */
  public String getDisplayTitle() {
    // 7005 marks the inbox project
    if (projectType == 7005) return BaseApplication.context.getString(R$string.project_inbox);
    return title;
  }

  public String getNote() {
    // A null note is returned as "", never null.
    return this.note == null ? "" : this.note;
  }

  public boolean isArchived() {
    return archived;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setWeight(double weight) {
    this.weight = weight;
  }
  
  public void setColor(String color) {
    this.color = color;
  }
  
  public void setNote(String note) {
    this.note = note;
  }
  
  public void setDuration(Integer duration) {
    this.duration = duration;
  }
  
  public void setEstimate(Integer estimate) {
    this.estimate = estimate;
  }

  public void markArchived() {
    this.archived = true;
	}
  
  public void setProjectType(int projectType) {
    this.projectType = projectType;
  }

}
