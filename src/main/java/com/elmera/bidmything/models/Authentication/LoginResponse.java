package com.elmera.bidmything.models.Authentication;

import com.elmera.bidmything.models.CommonResponse;

/**
 * Carries the user in data; sign-in and register also send the raw auth token beside it.
 */
public class LoginResponse extends CommonResponse {
    LoginData data;
    String token;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }
}
