/*
 * Extends CommonResponse with one CardData payload, which is read and replaced through getData and
 * setData.
 */
package com.elmera.bidmything.models.Card;

import com.elmera.bidmything.models.CommonResponse;

public class CardResponse extends CommonResponse {
    CardData data;

    public CardData getData() {
        return data;
    }

    public void setData(CardData data) {
        this.data = data;
    }
}
