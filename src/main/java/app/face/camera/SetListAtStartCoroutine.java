/*
 * Background step that fills the downloads fragment's videosList from the device MediaStore. It
 * queries external video rows whose file path matches the LIKE pattern in selectionArgs, newest
 * modification first. For each row it appends a MemePath holding the row's file path. If no cursor
 * is obtained, it marks videos unavailable in the fragment's preferences. Exceptions are logged,
 * the cursor is closed in finally, and "GotResult" is returned in every case.
 */
package app.face.camera;

import kotlin.ResultKt;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.text.SimpleDateFormat;

import meme.core.MemePath;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.quasania.talkativeface.fragments.Downloads$SetListAtStartCoroutine$doInBackground$2", f = "Downloads.kt", l = {}, m = "invokeSuspend")
public final class SetListAtStartCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    public final DownloadsFragment.SetListCoroutine owner;

    public SetListAtStartCoroutine(DownloadsFragment.SetListCoroutine setListCoroutine, Continuation<? super SetListAtStartCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.owner = setListCoroutine;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super String> continuation) {
        return new SetListAtStartCoroutine(this.owner, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetListAtStartCoroutine(this.owner, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Log.i("BackgroundThread", "onBackgroundThread");
        Cursor cursor = null;
        try {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
            // Only _data, the file path column, is read back from each row.
            String[] projection = {"_data", "bucket_display_name"};
            // The % wildcards let the pattern match anywhere in the path; it is bound to the ? in
            // the selection.
            String[] selectionArgs = {"%Pic Talk%"};
            SimpleDateFormat.getDateInstance();
            // Yields "date_modified DESC", so the newest videos are appended first.
            String sortOrder = Intrinsics.stringPlus("date_modified", " DESC");
            DownloadsFragment downloadsFragment = this.owner.activity;
            if (downloadsFragment != null) {
                Activity activity = downloadsFragment.getActivity();
                if (activity != null) {
                    ContentResolver contentResolver = activity.getContentResolver();
                    // cursor stays null when the fragment has no activity, the resolver is null,
                    // or the query returns null; each case ends in the no-video branch.
                    if (contentResolver != null) {
                        cursor = contentResolver.query(uri, projection, "_data like?", selectionArgs, sortOrder);
                    }
                }
                if (cursor != null) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if _data is absent,
                    // and the catch below logs it.
                    int columnIndexData = cursor.getColumnIndexOrThrow("_data");
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(columnIndexData);
                        // A null path throws here, ending the scan through the catch; rows added
                        // before it stay in the list.
                        Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(columnIndexData)");
                        DownloadsFragment downloadsFragment2 = this.owner.activity;
                        if (downloadsFragment2 != null) {
                            // videosList is not cleared first, so these rows are appended after
                            // any entries already present.
                            downloadsFragment2.videosList.add(new MemePath(string));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                    }
                } else {
                    DownloadsFragment downloadsFragment3 = this.owner.activity;
                    if (downloadsFragment3 != null) {
                        // An empty cursor does not reach here; only a null cursor marks videos
                        // unavailable.
                        downloadsFragment3.getVpSharePreferences().setVidAvail(false);
                        Log.i("pats", "name:  no video found 1");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        } catch (Exception e) {
            // Catches every Exception, including the uninitialized-property errors above, so the
            // coroutine still returns normally.
            Log.i("exceptionvideo", Intrinsics.stringPlus("getLockConfirm: video count ", e));
        } finally {
            // Runs on both the normal and the exception path.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return "GotResult";
    }
}
