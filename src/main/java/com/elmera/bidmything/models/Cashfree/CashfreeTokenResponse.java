/*
 * Extends CommonResponse with one CashfreeTokenData payload, which is read and replaced through
 * getData and setData.
 */
package com.elmera.bidmything.models.Cashfree;

import com.elmera.bidmything.models.CommonResponse;

public class CashfreeTokenResponse extends CommonResponse {
    CashfreeTokenData data;

    public CashfreeTokenData getData() {
        return data;
    }

    public void setData(CashfreeTokenData data) {
        this.data = data;
    }
}
