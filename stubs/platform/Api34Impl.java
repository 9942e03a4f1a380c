// Stand-in for androidx.core's API 34 implementation of a view helper chosen by SDK level; holds no state.
package platform;

public class Api34Impl extends Api33Impl {
}
