package com.elmera.bidmything.models.Cashfree;

import com.elmera.bidmything.models.Order.OrderData;

/**
 * The order made for a payment and the checkout token for it.
 */
public class CashfreeTokenData {
    OrderData order;
    String cftoken;

    public OrderData getOrder() {
        return order;
    }

    public String getCftoken() {
        return cftoken;
    }
}
