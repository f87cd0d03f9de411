package com.quasania.talkativeface;

import app.ads.BaseApp;

/**
 * The application: BaseApp builds its component; Firebase's default app is made here.
 */
public final class App extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();
        c.h.c.g_2.initializeApp(this);
    }
}
