/*
 * Handles the result of a request for the read and write external storage permissions, records
 * each grant on the fragment and uses a toast to tell the user whether files can be read.
 */
package app.face.camera;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class StoragePermissionListener implements ActivityResultCallback<Map<String, Boolean>> {
    public final DownloadsFragment fragment;

    public StoragePermissionListener(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        DownloadsFragment fragment = this.fragment;
        Boolean readGranted = result.get("android.permission.READ_EXTERNAL_STORAGE");
        // A permission missing from the result map keeps its previous flag, so a request for only
        // one permission leaves the other unchanged.
        fragment.readPermissionGranted = readGranted == null ? fragment.readPermissionGranted : readGranted.booleanValue();
        Boolean writeGranted = result.get("android.permission.WRITE_EXTERNAL_STORAGE");
        fragment.writePermissionGranted = writeGranted == null ? fragment.writePermissionGranted : writeGranted.booleanValue();
        boolean canRead = fragment.readPermissionGranted;
        // Only the read permission decides the message.
        Toast.makeText(fragment.getActivity(), canRead ? "Can  read files " : "Can't read files without permission.", Toast.LENGTH_LONG).show();
    }
}
