/*
 * Callers outside this package can only read this data. No constructor or setters are declared, so
 * the six string fields get their values through deserialization or same-package code, and each
 * getter returns its field as stored.
 */
package com.elmera.bidmything.models.Notification;

import java.io.Serializable;

/**
 * The visible part of a push message; type is e.g. "card_access_request" or
 * "card_request_approved".
 */
public class NotificationData implements Serializable {
    String type;
    String title;
    String body;
    String subtext;
    String bigIcon;
    String bigImage;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getSubtext() {
        return subtext;
    }

    public String getBigIcon() {
        return bigIcon;
    }

    public String getBigImage() {
        return bigImage;
    }
}
