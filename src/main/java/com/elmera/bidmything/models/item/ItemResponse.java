/*
 * Adds a single ItemData payload to the CommonResponse fields, exposed through its getter and
 * setter.
 */
package com.elmera.bidmything.models.item;

import com.elmera.bidmything.models.CommonResponse;

public class ItemResponse extends CommonResponse {
    ItemData data;

    public ItemData getData() {
        return data;
    }

    public void setData(ItemData data) {
        this.data = data;
    }
}
