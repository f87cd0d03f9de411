/*
 * Hilt base class for the loading screen. It builds its activity component manager lazily and
 * injects the activity once, from a listener that runs when the activity's context becomes
 * available. It also wraps the default ViewModel factory with Hilt's activity factory, so lazily
 * created view models can receive injected dependencies.
 */
package com.quasania.talkativeface.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LoadingActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Marked volatile so the double-checked read in componentManager sees a fully built manager
     * published by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_LoadingActivity() {
        // Registering in the constructor puts the listener in place before onCreate dispatches
        // context availability, so injection happens before subclass code reads injected fields.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked first check avoids taking the lock on every call. The second check inside
        // the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public GeneratedComponentManager<Object> asComponentManager() {
        return componentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // The flag makes injection run at most once, even if the context-available listener fires
        // again.
        if (!injected) {
            injected = true;
            ((LoadingActivity_GeneratedInjector) generatedComponent())
                    .injectLoadingActivity(((LoadingActivity) this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Both the hook factory and the delegate share the intent extras as default arguments.
        // Falls back to a saved-state factory when the superclass provides none.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
