// Stand-in for Firebase Cloud Messaging's RemoteMessage: k() the sender, j() the data, l() the notification
// part (a() its body); filled by whoever delivers it.
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String k() {
        return from;
    }

    public Map<String, String> j() {
        return data;
    }

    public Notification l() {
        return notification;
    }

    public static final class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String a() {
            return body;
        }
    }
}
