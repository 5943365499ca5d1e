package com.elmera.bidmything.models.Order;

/**
 * An order or subscription on the server; amount is the text the checkout is given, authLink the
 * page where a subscription is authorised.
 */
public class OrderData {
    int id;
    String amount;
    String currency;
    String authLink;
    int subReferenceId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAuthLink() {
        return authLink;
    }

    public int getSubReferenceId() {
        return subReferenceId;
    }
}
