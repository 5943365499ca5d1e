/*
 * Holds a card's number, holder, expiry month and year, and CVV as strings.
 */
package com.elmera.bidmything.models.Subscription;

public class SubscriptionPaymentRequest {
    String card_number;
    String card_holder;
    String card_expiryMonth;
    String card_expiryYear;
    String card_cvv;
}
