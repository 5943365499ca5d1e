/*
 * Adds a single CouponData payload to the CommonResponse fields, exposed through its getter and
 * setter.
 */
package com.elmera.bidmything.models.Coupon;

import com.elmera.bidmything.models.CommonResponse;

public class CouponResponse extends CommonResponse {
    CouponData data;

    public CouponData getData() {
        return data;
    }

    public void setData(CouponData data) {
        this.data = data;
    }
}
