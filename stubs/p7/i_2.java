// Stand-in for Firebase datatransport's SchemaManager under its R8 name (p7.i_2); marks the type only.
package p7;

public interface i_2 {
}
