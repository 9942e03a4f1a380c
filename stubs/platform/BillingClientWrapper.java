// Stand-in (thin adapter) over the real Play BillingClient for the R8-typed product query (queryProductDetails → queryProductDetailsAsync with real QueryProductDetailsParams).
package platform;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

import params.EventClickListener;

public class BillingClientWrapper {
    public final BillingClient client;

    public BillingClientWrapper(BillingClient client) {
        this.client = client;
    }

    public void queryProductDetails(EventClickListener params, ProductDetailsResponseListener listener) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (Object item : params.productList) {
            ProductItem product = (ProductItem) item;
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(product.productId).setProductType(product.productType).build());
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), listener);
    }
}
