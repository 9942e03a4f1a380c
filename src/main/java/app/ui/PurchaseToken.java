/*
 * Plain holder pairing an order id with a purchase token.
 */
package app.ui;

public final class PurchaseToken {
    public String orderId;
    public String token;
}
