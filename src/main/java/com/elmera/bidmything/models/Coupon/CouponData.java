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

    public void setCode(String code) {
        this.code = code;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
