package app.ads;

import android.app.Application;

import com.quasania.talkativeface.App;

public abstract class BaseApp extends Application implements g.a.b.b {
    public final g.a.a.c.c.d componentManager = new g.a.a.c.c.d(new g.a.a.c.c.e_2() {
    });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppInjector) this.componentManager.generatedComponent()).inject((App) this);
        super.onCreate();
    }
}
