package com.rallato.pictalking.faceaianimator.RoomDatabase;

import dialogue.db.DialogueDao;

import f.v.j_2;

public abstract class MyRoomDatabase extends j_2 {
    public abstract DialogueDao dialogueDao();

    /**
     * Volatile so a write from one thread is seen by others.
     */
    public static volatile MyRoomDatabase instance;
}
