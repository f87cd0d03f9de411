package app.face.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallato.pictalking.faceaianimator.R;

/**
 * After a media scan, shows either the list or the empty-downloads message to match the item list.
 */
public final class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final DownloadsFragment fragment;

    public ScanCompleteListener(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        DownloadsFragment fragment = this.fragment;
        int size = fragment.videosList.size();
        // Both branches look up views by id, so this throws if the fragment has no view when the
        // scan finishes.
        if (size > 0) {
            fragment.getVpSharePreferences().setVidAvail(true);
            // The size is read again here but the result is never used.
            fragment.videosList.size();
            View root = fragment.getView();
            ((TextView) (root == null ? null : root.findViewById(R.id.nodownloads))).setVisibility(8);
            View root2 = fragment.getView();
            ((RelativeLayout) (root2 != null ? root2.findViewById(R.id.relout) : null)).setVisibility(0);
            fragment.loadNativeAd();
        } else {
            fragment.getVpSharePreferences().setVidAvail(false);
            View root = fragment.getView();
            ((TextView) (root == null ? null : root.findViewById(R.id.nodownloads))).setVisibility(0);
            View root2 = fragment.getView();
            ((RelativeLayout) (root2 != null ? root2.findViewById(R.id.relout) : null)).setVisibility(8);
        }
    }
}
