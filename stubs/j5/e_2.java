// Stand-in for Glide's DataFetcher under its R8 name.
package j5;

public interface e_2 {
}
