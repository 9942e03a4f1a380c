// Stand-in for Glide's DataFetcher<InputStream> (Glide not served; unreached library code).
package fetch;

public interface StreamFetcher {
}
