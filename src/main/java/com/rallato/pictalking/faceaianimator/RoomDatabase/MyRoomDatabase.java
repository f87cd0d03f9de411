/*
 * Declares the Room database type: it exposes a DialogueDao and a static volatile instance field
 * that threads can read.
 */
package com.rallato.pictalking.faceaianimator.RoomDatabase;

import dialogue.db.DialogueDao;

import androidx.room.RoomDatabase;

public abstract class MyRoomDatabase extends RoomDatabase {
    public abstract DialogueDao dialogueDao();

    public static volatile MyRoomDatabase instance;
}
