// Stand-in for Jackson's JavaType under its R8 name (o6): a is the raw class, I(c) = hasRawClass(c).
package o6;

public class ClassInfo {
    public Class a;

    public ClassInfo(Class a) {
        this.a = a;
    }

    public boolean I(Class c) {
        return this.a == c;
    }
}
