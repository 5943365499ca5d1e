package com.elmera.bidmything.models.Coupon;

/**
 * A valid coupon; amount is the discount it gives on the checked amount.
 */
public class CouponData {
    String code;
    double amount;

    public String getCode() {
        return code;
    }

    public double getAmount() {
        return amount;
    }
}
