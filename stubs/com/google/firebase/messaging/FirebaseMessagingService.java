// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the service a push message
// (onMessageReceived) and a new token (b) are delivered to.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void b(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
