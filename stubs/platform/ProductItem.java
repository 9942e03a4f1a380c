// Stand-in for Play Billing's QueryProductDetailsParams.Product as R8-typed (product id and type), built by app.ui3.ViewHelper kind 10.
package platform;

public class ProductItem {
    public String productId;
    public String productType;

    public ProductItem(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
