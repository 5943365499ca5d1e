/*
 * Holds a user's account fields and is Serializable, so it can be passed as one object. Only id,
 * name and referralCode have setters. Email, mobile, profile and fcmToken have getters alone, so
 * callers outside this package can only read them.
 */
package com.elmera.bidmything.models.Authentication;

import java.io.Serializable;

public class LoginData implements Serializable {
    int id;
    String name;
    String email;
    String mobile;
    String profile;
    String referralCode;
    String fcmToken;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProfile() {
        return profile;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getFcmToken() {
        return fcmToken;
    }
}
