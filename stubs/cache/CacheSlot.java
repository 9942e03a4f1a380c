// Stand-in for a library cache slot (R8-typed array element of MultiRoleCallback kind 26; unreached library code).
package cache;

public final class CacheSlot {
}
