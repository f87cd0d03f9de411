package com.quasania.talkativeface.model;

import meme.service.MemeRepository;

import f.q.l0;

import i.n.b.k_2;

public final class MemeViewModel extends l0 {
    public final MemeRepository repository;

    public MemeViewModel(MemeRepository memeRepository) {
        super();
        // Rejects a null repository up front, before it is stored in the final field.
        k_2.e(memeRepository, "memeRepository");
        this.repository = memeRepository;
    }
}
