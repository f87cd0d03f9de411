// Stand-in for firebase-messaging's FirebaseMessagingService (see FirebaseMessaging.java for why the
// served one is not used): the service Firebase hands each push message to. Nothing delivers
// messages here; one reaches onMessageReceived only through a direct call.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
