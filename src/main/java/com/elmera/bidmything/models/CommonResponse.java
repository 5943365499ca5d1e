package com.elmera.bidmything.models;

/**
 * Shared reply shape: errorCode 0 means the error text is meant for the user.
 */
public class CommonResponse {
    boolean success;
    String error;
    int errorCode;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
