/*
 * Holds a MemeRepository inside an androidx ViewModel, and Kotlin's parameter check rejects a null
 * repository when the model is constructed.
 */
package com.quasania.talkativeface.model;

import meme.service.MemeRepository;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class MemeViewModel extends ViewModel {
    public final MemeRepository repository;

    public MemeViewModel(MemeRepository memeRepository) {
        super();
        Intrinsics.checkNotNullParameter(memeRepository, "memeRepository");
        this.repository = memeRepository;
    }
}
