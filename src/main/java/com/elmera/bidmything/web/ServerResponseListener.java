/*
 * Callbacks through which network results reach a caller. RetroFitHelper.startCall invokes only
 * the two int-tagged methods.
 */
package com.elmera.bidmything.web;

import okhttp3.Headers;

public interface ServerResponseListener {

    void positiveResponse(String requestTag, String response);

    void negativeResponse(String requestTag, String response);

    void negativeResponse(int requestTag, String response, int responseCode);

    void positiveResponse(int requestTag, Object responseObject, Headers headers);

    void positiveResponse(String requestTag, Object responseObject);

}
