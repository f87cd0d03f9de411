package app.face.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Shared listener for scans whose result is not needed.
 */
public final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final NoOpScanListener INSTANCE = new NoOpScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Nothing to do once the scan has finished
    }
}
