// Stand-in for Firebase Cloud Messaging (the push server can't be had here): a(topic) subscribes this app
// to a topic, kept in subscribedTopics.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    public final Set<String> subscribedTopics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<Void> a(String topic) {
        subscribedTopics.add(topic);
        return Tasks.forResult(null);
    }
}
