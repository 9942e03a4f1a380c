package app.model.task;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialized. The no-arg constructor leaves reminder null and sortOrder 0.
 */
public final class Subtask implements Serializable {
  private static final long serialVersionUID = 38472223L;
  public Long localId = null;

  public String key;
  
  public String description;
  
  public Date createdAt;

  public boolean pinned;

  public boolean starred;

  public Date remindAt;

  public Integer reminder;
  
  public boolean done;

  public int sortOrder = 0;

  public String group;

  public Date completedAt;

  public Date dueDate;

  public double rating;

  public Subtask() {

  }

  public Subtask(String key, Date createdAt, boolean done, String group, double rating, boolean starred, boolean pinned, String description) {
    this.key = key;
    this.createdAt = createdAt;
    this.done = done;
    this.group = group;
    this.rating = rating;
    this.starred = starred;
    this.pinned = pinned;
    this.description = description;
    // The reminder always starts at 0 here. The remind, due and completion dates stay null.
    reminder = 0;
  }

  public boolean isDone() {
    return done;
  }

  public String getDescription() {
    return description;
  }

  public void setSortOrder(int order) {
    sortOrder = order;
  }
  
  public void setPinned(boolean pinned) {
    this.pinned = pinned;
  }
  
  public void setGroupName(String name) {
    group = name;
  }

  public void setRating(double rating) {
    this.rating = rating;
  }
  
  public void setReminder(Integer reminder) {
    this.reminder = reminder;
  }
  
  public void markDone() {
    this.done = true;
  }

  public void setDescription(String text) {
    this.description = text;
  }
}
