// Stand-in for Glide's MultiClassKey: a map key made of up to three classes.
package cachekeys;

/**
 * Fields are final here, unlike Glide's MultiClassKey, whose set method refills one key for reuse.
 */
public class ClassTripleKey {
    public final Class first;
    public final Class second;
    public final Class third;

    public ClassTripleKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ClassTripleKey)) {
            return false;
        }
        ClassTripleKey key = (ClassTripleKey) other;
        return first.equals(key.first) && second.equals(key.second) && (third == null ? key.third == null : third.equals(key.third));
    }

    @Override
    public int hashCode() {
        int result = first.hashCode() * 31 + second.hashCode();
        return result * 31 + (third != null ? third.hashCode() : 0);
    }
}
