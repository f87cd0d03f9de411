package com.quasania.talkativeface.activities;

import androidx.activity.ComponentActivity;

import f.q.n0;

import i.n.a.a;
import i.n.b.l_2;

/**
 * Supplies the activity's default ViewModel factory when the ViewModel is first requested.
 */
public final class LoadingActivity$special$$inlined$viewModels$default$1 extends l_2<n0.b> implements a<n0.b> {
    public final ComponentActivity $this_viewModels;

    public LoadingActivity$special$$inlined$viewModels$default$1(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public final n0.b invoke() {
        // Resolved at call time, so the Hilt override in the base class is used.
        n0.b defaultViewModelProviderFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
