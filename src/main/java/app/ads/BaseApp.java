/*
 * Application base that obtains its AppComponent through a component manager and has it inject App
 * before the framework onCreate runs.
 */
package app.ads;

import android.app.Application;

import com.quasania.talkativeface.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApp extends Application implements GeneratedComponentManager<Object> {
    /**
     * The supplier builds an AppComponent around this application; generatedComponent() hands the
     * request to the manager.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(BaseApp.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    /**
     * Injection runs before super.onCreate; the cast requires that the concrete subclass is App,
     * or onCreate throws ClassCastException.
     */
    @Override
    public void onCreate() {
        ((AppInjector) this.componentManager.generatedComponent()).inject((App) this);
        super.onCreate();
    }
}
