package com.quasania.talkativeface.activities;

import androidx.activity.ComponentActivity;

import f.q.o0;

import i.n.a.a;
import i.n.b.l_2;

/**
 * Supplies the activity's ViewModelStore so the ViewModel lives with this activity.
 */
public final class LoadingActivity$special$$inlined$viewModels$default$2 extends l_2<o0> implements a<o0> {
    public final ComponentActivity $this_viewModels;

    public LoadingActivity$special$$inlined$viewModels$default$2(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public final o0 invoke() {
        o0 viewModelStore = this.$this_viewModels.getViewModelStore();
        return viewModelStore;
    }
}
