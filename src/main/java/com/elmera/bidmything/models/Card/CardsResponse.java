package com.elmera.bidmything.models.Card;

import com.elmera.bidmything.models.CommonResponse;

import java.util.ArrayList;

/**
 * A list of cards; paged lists also carry the page sent and the last page there is.
 */
public class CardsResponse extends CommonResponse {
    ArrayList<CardData> data;
    int currentPage;
    int lastPage;

    public ArrayList<CardData> getData() {
        return data;
    }

    public void setData(ArrayList<CardData> data) {
        this.data = data;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }
}
