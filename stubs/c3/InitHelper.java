// Stand-in for the HeyTap OpenID service interface (R8 name c3) read by app.support2.HttpRequest.getOpenId.
package c3;

public interface InitHelper {
}
