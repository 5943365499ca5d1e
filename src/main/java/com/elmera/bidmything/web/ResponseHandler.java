/*
 * Dispatches a server reply, cast to CommonResponse, to caller-supplied ResponseCode callbacks. On
 * success the success callback runs. On failure, an error code of 0 shows the server's error text
 * as a toast. A nonzero code runs the failure callback in the two-callback form and is silently
 * ignored in the single-callback form.
 */
package com.elmera.bidmything.web;

import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.models.CommonResponse;

public class ResponseHandler {

    public static void handleResponse(Object object, ResponseCode code) {
        CommonResponse response = (CommonResponse) object;
        if (response.isSuccess()) {
            code.preformCode();
        } else {
            if (response.getErrorCode() == 0) {
                ToastHelper.toast(response.getError());
            }
        }
    }

    public static void handleResponse(Object object, ResponseCode successCode, ResponseCode failureCode) {
        CommonResponse response = (CommonResponse) object;
        if (response.isSuccess()) {
            successCode.preformCode();
        } else {
            if (response.getErrorCode() != 0) {
                failureCode.preformCode();
            } else {
                ToastHelper.toast(response.getError());
            }
        }
    }

    public abstract static class ResponseCode {

        public abstract void preformCode();
    }
}
