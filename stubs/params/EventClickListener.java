// Stand-in for Play Billing's QueryProductDetailsParams as R8-typed: built from the params builder role of app.core.AppDispatcher (its productList of platform.ProductItem).
package params;

import java.util.List;

import app.core.AppDispatcher;

public class EventClickListener {
    public final List productList;

    public EventClickListener(AppDispatcher builder) {
        this.productList = (List) builder.productList;
    }
}
