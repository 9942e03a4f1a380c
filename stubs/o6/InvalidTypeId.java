// Stand-in for Jackson's JsonMappingException.Reference under its R8 package (o6): (from, field name); passed to the real JsonMappingException.prependPath.
package o6;

import com.fasterxml.jackson.databind.JsonMappingException;

public class InvalidTypeId extends JsonMappingException.Reference {
    public InvalidTypeId(Object from, String fieldName) {
        super(from, fieldName);
    }
}
