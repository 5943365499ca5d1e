/*
 * Bundles one notification with the requester's LoginData and the CardData it concerns. It does
 * not extend CommonResponse. It is Serializable, and Java serialization succeeds only if
 * LoginData, CardData and NotificationData are serializable too.
 */
package com.elmera.bidmything.models.Notification;

import com.elmera.bidmything.models.Authentication.LoginData;
import com.elmera.bidmything.models.Card.CardData;

import java.io.Serializable;

public class NotificationResponse implements Serializable {
    LoginData requester;
    CardData card;
    NotificationData notification;

    public LoginData getRequester() {
        return requester;
    }

    public void setRequester(LoginData requester) {
        this.requester = requester;
    }

    public CardData getCard() {
        return card;
    }

    public void setCard(CardData card) {
        this.card = card;
    }

    public NotificationData getNotification() {
        return notification;
    }

    public void setNotification(NotificationData notification) {
        this.notification = notification;
    }
}
