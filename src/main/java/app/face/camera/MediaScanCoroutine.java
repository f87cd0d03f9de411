/*
 * Coroutine body for the downloads screen's delete step. It takes the fragment's selected video
 * URIs, deletes them through the fragment and sets the fragment's filesDeleted flag. It then asks
 * the media scanner to rescan the deleted path. The scan result goes to a ScanUpdateListener built
 * from the same fragment and binding. With no selected URI list, the body returns at once and
 * changes nothing.
 */
package app.face.camera;

import kotlin.ResultKt;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.rallato.pictalking.faceaianimator.databinding.DownloadsBinding;

@DebugMetadata(c = "com.quasania.talkativeface.fragments.Downloads$onViewCreated$1$3$1", f = "Downloads.kt", l = {}, m = "invokeSuspend")
public final class MediaScanCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DownloadsFragment fragment;
    public final DownloadsBinding binding;

    // Arity 2 matches the two parameters of invoke, the scope and the continuation.
    public MediaScanCoroutine(DownloadsFragment downloadsFragment, DownloadsBinding downloadsBinding, Continuation<? super MediaScanCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = downloadsFragment;
        this.binding = downloadsBinding;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Each call builds a fresh instance bound to the caller's continuation and runs it at once
        // with Unit.
        return new MediaScanCoroutine(this.fragment, this.binding, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MediaScanCoroutine(this.fragment, this.binding, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(obj);
        DownloadsFragment downloadsFragment = this.fragment;
        ArrayList<Uri> arrayList = downloadsFragment.selectedUris;
        if (arrayList == null) {
            return Unit.INSTANCE;
        }
        downloadsFragment.deleteVideos(arrayList);
        // Set only after deleteVideos returns, so an exception while deleting leaves the flag as
        // it was.
        this.fragment.filesDeleted = true;
        DownloadsFragment downloadsFragment2 = this.fragment;
        // Scans the single deletedPath; a null MIME type array lets the scanner infer types from
        // the file.
        MediaScannerConnection.scanFile(downloadsFragment2.getActivity(), new String[]{downloadsFragment2.deletedPath}, null, new ScanUpdateListener(downloadsFragment2, this.binding));
        return Unit.INSTANCE;
    }
}
