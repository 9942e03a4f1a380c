// Stand-in for Glide's ModelLoader (Glide not served; unreached library code).
package loaders;

public interface DataLoader {
}
