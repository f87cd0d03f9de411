package app.face.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

import i.j_2;
import i.l.d;
import i.l.i.a.e_2;
import i.l.i.a.h_2;
import i.n.a.p;
import j.a.b0;
import ui.databinding.DownloadsBinding;

/**
 * Deletes the selected videos, then rescans the deleted path so the media store drops the entries.
 */
@e_2(c = "com.quasania.talkativeface.fragments.Downloads$onViewCreated$1$3$1", f = "Downloads.kt", l = {}, m = "invokeSuspend")
public final class MediaScanCoroutine extends h_2 implements p<b0, d<? super j_2>, Object> {
    public final DownloadsFragment fragment;
    public final DownloadsBinding binding;

    public MediaScanCoroutine(DownloadsFragment downloadsFragment, DownloadsBinding downloadsBinding, d<? super MediaScanCoroutine> continuation) {
        super(2, (d) continuation);
        this.fragment = downloadsFragment;
        this.binding = downloadsBinding;
    }

    @Override
    public Object invoke(b0 scope, d<? super j_2> continuation) {
        return new MediaScanCoroutine(this.fragment, this.binding, (d) continuation).invokeSuspend(j_2.a);
    }

    @Override
    public final d<j_2> create(Object obj, d<?> continuation) {
        return (d<j_2>) (d) new MediaScanCoroutine(this.fragment, this.binding, (d) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c.m.c_2.l0(obj);
        DownloadsFragment downloadsFragment = this.fragment;
        ArrayList<Uri> arrayList = downloadsFragment.selectedUris;
        // With no selection it does nothing; filesDeleted stays unchanged.
        if (arrayList == null) {
            return j_2.a;
        }
        downloadsFragment.deleteVideos(arrayList);
        // The flag is set before the scan finishes, so the scan listener sees it set.
        this.fragment.filesDeleted = true;
        DownloadsFragment downloadsFragment2 = this.fragment;
        // The null MIME array lets the scanner work out the type; the listener refreshes the UI
        // when it finishes.
        MediaScannerConnection.scanFile(downloadsFragment2.d(), new String[]{downloadsFragment2.deletedPath}, null, new ScanUpdateListener(downloadsFragment2, this.binding));
        return j_2.a;
    }
}
