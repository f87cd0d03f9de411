/*
 * Media scan callback that, on completion, updates the downloads screen from the fragment's
 * videosList. With items, it flags videos available, shows the relout list, hides nodownloads and
 * loads a native ad; with none, it flags no videos and shows the empty message.
 */
package app.face.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallato.pictalking.faceaianimator.R;

public final class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final DownloadsFragment fragment;

    public ScanCompleteListener(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        DownloadsFragment fragment = this.fragment;
        // The scanner calls back on its own thread: views are touched on the main thread, and
        // only while the fragment still has its view.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The post repeats this same call with the same path and uri on the main thread, where
            // the thread check passes and the update runs.
            new Handler(Looper.getMainLooper()).post(() -> onScanCompleted(path, uri));
            return;
        }
        if (fragment.getView() == null) {
            return;
        }
        // Views are found through getView each time; the null check above guarantees there is a
        // view here.
        int size = fragment.videosList.size();
        if (size > 0) {
            fragment.getVpSharePreferences().setVidAvail(true);
            fragment.videosList.size();
            View root = fragment.getView();
            ((TextView) root.findViewById(R.id.nodownloads)).setVisibility(8);
            View root2 = fragment.getView();
            ((RelativeLayout) root2.findViewById(R.id.relout)).setVisibility(0);
            fragment.loadNativeAd();
        } else {
            fragment.getVpSharePreferences().setVidAvail(false);
            View root = fragment.getView();
            ((TextView) root.findViewById(R.id.nodownloads)).setVisibility(0);
            View root2 = fragment.getView();
            ((RelativeLayout) root2.findViewById(R.id.relout)).setVisibility(8);
        }
    }
}
