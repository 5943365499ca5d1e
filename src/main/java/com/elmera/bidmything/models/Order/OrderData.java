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

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAuthLink() {
        return authLink;
    }

    public void setAuthLink(String authLink) {
        this.authLink = authLink;
    }

    public int getSubReferenceId() {
        return subReferenceId;
    }

    public void setSubReferenceId(int subReferenceId) {
        this.subReferenceId = subReferenceId;
    }
}
