package com.elmera.bidmything.models.CardAccessRequest;

import com.elmera.bidmything.models.Authentication.LoginData;

/**
 * One user's request to see a private card; allowed tells whether the owner granted it.
 */
public class AccessRequestData {
    int id;
    int card_id;
    LoginData requester;
    boolean allowed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCard_id() {
        return card_id;
    }

    public LoginData getRequester() {
        return requester;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }
}
