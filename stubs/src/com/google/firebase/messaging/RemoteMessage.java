/*
 * Stand-in for Firebase's RemoteMessage: a push message built from its sender and data map; it
 * carries data only, so it has no notification part.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
        this.notification = null;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null when the message carries data only. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private String body;

        public String getBody() {
            return body;
        }
    }
}
