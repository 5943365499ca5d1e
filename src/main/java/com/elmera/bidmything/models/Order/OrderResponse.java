/*
 * Extends CommonResponse with one OrderData payload, which is read and replaced through getData
 * and setData.
 */
package com.elmera.bidmything.models.Order;

import com.elmera.bidmything.models.CommonResponse;

public class OrderResponse extends CommonResponse {
    OrderData data;

    public OrderData getData() {
        return data;
    }

    public void setData(OrderData data) {
        this.data = data;
    }
}
