package app.model.task;

import java.io.Serializable;
import java.util.Date;

/**
 * Changing serialVersionUID makes data serialized before the change fail to deserialize. All
 * fields start null, false or empty.
 */
public final class GroupEntity implements Serializable {
  private static final long serialVersionUID = 372212323233L;
  public Long localId;
  
  public String uuid;
  
  public String remoteId;
  
  public String owner;
  
  public String name;
  
  public String color;
  
  public String label;
  
  public Date lastSyncAt;

  public Integer revision;

  public Integer version;

  public Date createdAt;
  
  public Date updatedAt;

  public Date deletedAt;
  
  public boolean archived;

  public boolean syncEnabled;

  public String serverKey;

  public Integer retryCount;

  public Boolean pending;

  public GroupEntity() {
  }

}
