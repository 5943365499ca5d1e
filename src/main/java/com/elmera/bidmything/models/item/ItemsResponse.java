package com.elmera.bidmything.models.item;

import com.elmera.bidmything.models.CommonResponse;

import java.util.ArrayList;

/**
 * Carries a card's item list alongside the shared CommonResponse fields.
 */
public class ItemsResponse extends CommonResponse {
    ArrayList<ItemData> data;

    public ArrayList<ItemData> getData() {
        return data;
    }

    public void setData(ArrayList<ItemData> data) {
        this.data = data;
    }
}
