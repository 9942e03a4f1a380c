// Stand-in for Jackson's TypeDeserializerBase under its R8 name (y6): d = the default implementation type, a = the type-id resolver (c = idFromValueAndType).
package y6;

import o6.ClassInfo;

public class TypeIdMember extends x6.f {
    /** TypeIdResolver: c(value, type) gives the id written for type. */
    public static class Resolver {
        public String c(Object value, Class type) {
            return type == null ? null : type.getName();
        }
    }

    public ClassInfo d;
    public Resolver a = new Resolver();

    public TypeIdMember(ClassInfo defaultImpl) {
        this.d = defaultImpl;
    }
}
