package app.face.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.face.databinding.DownloadsBinding;

/**
 * After a scan, switches between the list and the empty message to match the item list, using the
 * binding.
 */
public final class ScanUpdateListener implements MediaScannerConnection.OnScanCompletedListener {
    public final DownloadsFragment fragment;
    public final DownloadsBinding binding;

    public ScanUpdateListener(DownloadsFragment downloadsFragment, DownloadsBinding downloadsBinding) {
        this.fragment = downloadsFragment;
        this.binding = downloadsBinding;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        DownloadsFragment fragment = this.fragment;
        DownloadsBinding binding = this.binding;
        if (fragment.itemList.size() > 0) {
            fragment.getItemsState().setHasItems(true);
            // The size is read again here but the result is never used.
            fragment.itemList.size();
            binding.nodownloads.setVisibility(8);
            binding.relout.setVisibility(0);
            fragment.showList();
        } else {
            fragment.getItemsState().setHasItems(false);
            binding.nodownloads.setVisibility(0);
            binding.relout.setVisibility(8);
        }
    }
}
