/*
 * Extends CommonResponse with the payload for a single card access request, stored as one
 * AccessRequestData in data.
 */
package com.elmera.bidmything.models.CardAccessRequest;

import com.elmera.bidmything.models.CommonResponse;

public class AccessRequestResponse extends CommonResponse {
    AccessRequestData data;

    public AccessRequestData getData() {
        return data;
    }

    public void setData(AccessRequestData data) {
        this.data = data;
    }
}
