package app.model.task;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialized. The no-arg constructor leaves projectFolderBelongTo, projectImageName, expanded and
 * isFolder null. The getters below turn a null projectFolderBelongTo into "" and a null expanded
 * into false.
 */
public final class Project implements Serializable {

  private static final long serialVersionUID = 384724L;

  public Long id = null;

  public String uuid;
  
  public String name;

  public Date createdDate;

  public boolean synced;

  public boolean isDefault;

  public double order;

  public int state = 0;

  public String projectFolderBelongTo;

  public Boolean expanded;

  public Integer status;

  public Integer displayMode;

  public String projectImageName;

  public String color;

  public int type;

  public Boolean isFolder;

  public Project() {

  }

  public Project(String uuid, Date createdDate, boolean synced, boolean isDefault, String name, double order, int type, String color, Integer status, Integer displayMode) {
    this.uuid = uuid;
    this.createdDate = createdDate;
    this.synced = synced;
    this.isDefault = isDefault;
    this.name = name;
    this.order = order;
    this.type = type;
    this.color = color;
    this.status = status;
    this.displayMode = displayMode;
    // This constructor always starts the object as a collapsed non-folder, with an empty
    // projectFolderBelongTo and projectImageName, so these fields are never null right after it.
    isFolder = false;
    projectFolderBelongTo = "";
    expanded = false;
    projectImageName = "";
  }

  public Boolean isExpanded() {
    // A null flag reads as false.
    return expanded == null ? false : expanded;
  }

  /**
   * Needs BaseApplication.context set before the call, but only for the inbox type.
   */
  public String getDisplayName() {
    // 7005 marks the inbox project
    if (type == 7005) return BaseApplication.context.getString(R.string.project_inbox);
    return name;
  }

  public String getParentId() {
    // A null projectFolderBelongTo is returned as "", never null.
    return this.projectFolderBelongTo == null ? "" : this.projectFolderBelongTo;
  }

  public boolean isSynced() {
    return synced;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOrder(double order) {
    this.order = order;
  }
  
  public String getName() {
    return name;
  }

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }
  
  public void setParentId(String projectFolderBelongTo) {
    this.projectFolderBelongTo = projectFolderBelongTo;
  }
  
  public void setDisplayMode(Integer displayMode) {
    this.displayMode = displayMode;
  }
  
  public void setStatus(Integer status) {
    this.status = status;
  }

  public void markSynced() {
    this.synced = true;
	}
  
  public void setType(int type) {
    this.type = type;
  }

}
