package com.quasania.talkativeface;

import app.ads.BaseApp;
import app.ads.SubscriptionListener;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The application: BaseApp builds its component; Firebase's default app is made here, and the
 * app subscribes to its push-message topic, SubscriptionListener logging how that ended.
 */
public final class App extends BaseApp {
    @Override
    public void onCreate() {
        // Runs first so that BaseApp's component is built before the lines below.
        super.onCreate();
        c.h.c.g_2.initializeApp(this);
        // The subscription is asynchronous. SubscriptionListener gets the Task once it completes,
        // whether it succeeded or failed.
        FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(new SubscriptionListener(this));
    }
}
