/*
 * Media scan callback that shows either the list or the empty message depending on whether the
 * fragment's videosList has items, flagging video availability to match.
 */
package app.face.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.rallato.pictalking.faceaianimator.databinding.DownloadsBinding;

public final class ScanUpdateListener implements MediaScannerConnection.OnScanCompletedListener {
    public final DownloadsFragment fragment;
    /**
     * The binding given at construction is used for the views, rather than looking them up through
     * the fragment's view.
     */
    public final DownloadsBinding binding;

    public ScanUpdateListener(DownloadsFragment downloadsFragment, DownloadsBinding downloadsBinding) {
        this.fragment = downloadsFragment;
        this.binding = downloadsBinding;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        DownloadsFragment fragment = this.fragment;
        DownloadsBinding binding = this.binding;
        // A non-empty list also loads a native ad.
        if (fragment.videosList.size() > 0) {
            fragment.getVpSharePreferences().setVidAvail(true);
            fragment.videosList.size();
            binding.nodownloads.setVisibility(8);
            binding.relout.setVisibility(0);
            fragment.loadNativeAd();
        } else {
            fragment.getVpSharePreferences().setVidAvail(false);
            binding.nodownloads.setVisibility(0);
            binding.relout.setVisibility(8);
        }
    }
}
