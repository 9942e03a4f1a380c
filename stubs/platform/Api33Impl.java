// Stand-in for androidx.core's API 33 implementation of a view helper chosen by SDK level; holds no state.
package platform;

public class Api33Impl {
}
