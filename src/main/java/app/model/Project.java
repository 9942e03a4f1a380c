/*
 * A serializable, mutable project record whose public fields are filled directly or through the
 * full constructor and the setters. Several setters write to fields with different names, such as
 * setTitle to name and setWeight to order. getDisplayName reads string resources through
 * BaseApplication.context, so that context must be set before it is called.
 */
package app.model;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;

import java.io.Serializable;
import java.util.Date;

public final class Project implements Serializable {

  private static final long serialVersionUID = 384724L;

  public Long id = null;

  public String uuid;
  
  public String name;

  public Date createdDate;

  public boolean sync;

  public boolean isDefault;

  public double order;

  public int state = 0;

  public String note;

  public Boolean isFolderOpen;

  public Integer projectState;

  public Integer viewMode;

  public String projectImageName;

  public String color;

  public int type;

  public Boolean isProjectFolder;

  public Project() {

  }

  /**
   * Stores key in uuid, archived in sync, favorite in isDefault, title in name, weight in order,
   * estimate in projectState and duration in viewMode. It sets isProjectFolder and isFolderOpen to
   * false and note and projectImageName to empty strings, and leaves id null.
   */
  public Project(String key, Date createdAt, boolean archived, boolean favorite, String title, double weight, int projectType, String color, Integer estimate, Integer duration) {
    this.uuid = key;
    this.createdDate = createdAt;
    this.sync = archived;
    this.isDefault = favorite;
    this.name = title;
    this.order = weight;
    this.type = projectType;
    this.color = color;
    this.projectState = estimate;
    this.viewMode = duration;
    isProjectFolder = false;
    note = "";
    isFolderOpen = false;
    projectImageName = "";
  }

  /**
   * An unset isFolderOpen counts as collapsed, so callers never unbox a null.
   */
  public Boolean isExpanded() {
    return isFolderOpen == null ? false : isFolderOpen;
  }

  public String getDisplayName() {
    // 7005 marks the inbox project
    if (type == 7005) return BaseApplication.context.getString(R.string.project_inbox);
    return name;
  }

  /**
   * The parent id is read from note, and a null note comes back as an empty string.
   */
  public String getParentId() {
    return this.note == null ? "" : this.note;
  }

  /**
   * The archived state is the sync flag, which is set by the constructor's archived argument and
   * by markArchived.
   */
  public boolean isArchived() {
    return sync;
  }

  public void setTitle(String title) {
    this.name = title;
  }

  public void setWeight(double weight) {
    this.order = weight;
  }
  
  public void setColor(String color) {
    this.color = color;
  }
  
  public void setNote(String note) {
    this.note = note;
  }
  
  public void setDuration(Integer duration) {
    this.viewMode = duration;
  }
  
  public void setEstimate(Integer estimate) {
    this.projectState = estimate;
  }

  public void markArchived() {
    this.sync = true;
	}
  
  public void setProjectType(int projectType) {
    this.type = projectType;
  }


  public String getName() {
    return name;
  }

  public String getColor() {
    return color;
  }

}
