// Stand-in for Firebase measurement internal: the source remote flag values would come from (none is read).
package app.dispatch2;

public class DataSource {
}
