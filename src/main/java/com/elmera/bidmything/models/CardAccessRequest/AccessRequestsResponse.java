/*
 * The list counterpart of AccessRequestResponse: data holds an ArrayList of AccessRequestData, one
 * entry per access request, on top of the CommonResponse fields.
 */
package com.elmera.bidmything.models.CardAccessRequest;

import com.elmera.bidmything.models.CommonResponse;

import java.util.ArrayList;

public class AccessRequestsResponse extends CommonResponse {
    ArrayList<AccessRequestData> data;

    public ArrayList<AccessRequestData> getData() {
        return data;
    }

    public void setData(ArrayList<AccessRequestData> data) {
        this.data = data;
    }
}
