// Stand-in for Glide's DataFetcher (Glide not served): opens the data of one model.
package app.fetch;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {
    InputStream open() throws IOException;
}
