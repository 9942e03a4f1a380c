package app.model.task;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialized record. Keep serialVersionUID fixed so stored instances still deserialize.
 */
public final class GroupUserEntity implements Serializable {
  private static final long serialVersionUID = 72221313L;
  public Long localId;
  
  public String uri;
  
  public String path;
  
  public String caption;
  
  public Date addedAt;
  
  public Date takenAt;
  
  public Integer durationSec;
  
  public Integer sizeBytes;
  
  public String mimeType;
  
  public String checksum;

  public GroupUserEntity() {
  }

}
