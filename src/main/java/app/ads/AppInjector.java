/*
 * Contract through which BaseApp asks the application component to inject the App instance.
 */
package app.ads;

import com.quasania.talkativeface.App;

public interface AppInjector {
    void inject(App app);
}
