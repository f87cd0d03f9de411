package com.quasania.talkativeface.activities;

import android.content.Context;
import android.os.Bundle;

import f.q.j0;
import f.q.n0;

import g.a.b.b;

/**
 * Base for LoadingActivity that creates the component manager lazily and runs member injection
 * once.
 */
public abstract class Hilt_LoadingActivity extends BaseActivity implements b {
    private volatile g.a.a.c.c.a componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_LoadingActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits until a context exists, so injected members are unusable in the
        // constructor.
        addOnContextAvailableListener(new f.a.f.b() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final g.a.a.c.c.a componentManager() {
        // Double-checked locking; the field is volatile so other threads see a fully built
        // manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public b asComponentManager() {
        return componentManager();
    }

    public g.a.a.c.c.a createComponentManager() {
        return new g.a.a.c.c.a(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // The flag makes repeated context callbacks inject only once.
        if (!injected) {
            injected = true;
            ((LoadingActivity_GeneratedInjector) generatedComponent())
                    .injectLoadingActivity(((LoadingActivity) this));
        }
    }

    @Override
    public n0.b getDefaultViewModelProviderFactory() {
        n0.b defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Both the hook factory and the delegate share the intent extras as default arguments.
        g.a.a.c.b.b factoryFactory = c.m.c_2.B(this, g.a.a.c.b.a.class).a();
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        // Falls back to a saved-state factory when the superclass provides none.
        n0.b delegateFactory = defaultViewModelProviderFactory == null
                ? new j0(factoryFactory.a, this, bundle) : defaultViewModelProviderFactory;
        return new g.a.a.c.b.c_2(this, bundle, factoryFactory.b, delegateFactory, factoryFactory.c);
    }
}
