package app.face.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.text.SimpleDateFormat;

import meme.core.MemePath;

import i.j_2;
import i.l.d;
import i.l.i.a.e_2;
import i.l.i.a.h_2;
import i.n.a.p;
import i.n.b.k_2;
import j.a.b0;

/**
 * Loads every video whose path contains "Pic Talk" into videosList, newest first by date_modified.
 */
@e_2(c = "com.quasania.talkativeface.fragments.Downloads$SetListAtStartCoroutine$doInBackground$2", f = "Downloads.kt", l = {}, m = "invokeSuspend")
public final class SetListAtStartCoroutine extends h_2 implements p<b0, d<? super String>, Object> {
    public final DownloadsFragment.SetListCoroutine owner;

    public SetListAtStartCoroutine(DownloadsFragment.SetListCoroutine setListCoroutine, d<? super SetListAtStartCoroutine> continuation) {
        super(2, (d) continuation);
        this.owner = setListCoroutine;
    }

    @Override
    public Object invoke(b0 scope, d<? super String> continuation) {
        return new SetListAtStartCoroutine(this.owner, (d) continuation).invokeSuspend(j_2.a);
    }

    @Override
    public final d<j_2> create(Object obj, d<?> continuation) {
        return (d<j_2>) (d) new SetListAtStartCoroutine(this.owner, (d) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c.m.c_2.l0(obj);
        Log.i("BackgroundThread", "onBackgroundThread");
        Cursor cursor = null;
        try {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            k_2.d(uri, "EXTERNAL_CONTENT_URI");
            String[] strArr = {"_data", "bucket_display_name"};
            String[] strArr2 = {"%Pic Talk%"};
            // The result of this call is discarded and has no effect on the query.
            SimpleDateFormat.getDateInstance();
            String sortOrder = k_2.j("date_modified", " DESC");
            DownloadsFragment downloadsFragment = this.owner.activity;
            if (downloadsFragment != null) {
                Activity activity = downloadsFragment.d();
                if (activity != null) {
                    ContentResolver contentResolver = activity.getContentResolver();
                    if (contentResolver != null) {
                        // The LIKE pattern with % on both sides matches the text anywhere in the
                        // file path.
                        cursor = contentResolver.query(uri, strArr, "_data like?", strArr2, sortOrder);
                    }
                }
                if (cursor != null) {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
                    // Rows are added to the end without clearing, so a repeated run adds duplicate
                    // entries unless the list was emptied earlier.
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(columnIndexOrThrow);
                        k_2.d(string, "cursor.getString(columnIndexData)");
                        DownloadsFragment downloadsFragment2 = this.owner.activity;
                        if (downloadsFragment2 != null) {
                            downloadsFragment2.videosList.add(new MemePath(string));
                        } else {
                            k_2.l("activity");
                            throw null;
                        }
                    }
                } else {
                    DownloadsFragment downloadsFragment3 = this.owner.activity;
                    if (downloadsFragment3 != null) {
                        downloadsFragment3.getVpSharePreferences().setVideoAvailable(false);
                        Log.i("pats", "name:  no video found 1");
                    } else {
                        k_2.l("activity");
                        throw null;
                    }
                }
            } else {
                k_2.l("activity");
                throw null;
            }
        } catch (Exception e2) {
            Log.i("exceptionvideo", k_2.j("getLockConfirm: video count ", e2));
        } finally {
            // Closing in finally releases the cursor on both the success and the failure path.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return "GotResult";
    }
}
