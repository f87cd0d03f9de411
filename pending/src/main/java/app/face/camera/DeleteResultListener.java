package app.face.camera;

import android.media.MediaScannerConnection;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.face.databinding.DownloadsBinding;

/**
 * Handles the result of the system delete confirmation for a single photo.
 */
public final class DeleteResultListener implements ActivityResultCallback<ActivityResult> {
    public final DownloadsFragment fragment;
    public final DownloadsBinding binding;

    public DeleteResultListener(DownloadsFragment downloadsFragment, DownloadsBinding downloadsBinding) {
        this.fragment = downloadsFragment;
        this.binding = downloadsBinding;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        DownloadsFragment fragment = this.fragment;
        DownloadsBinding binding = this.binding;
        FragmentActivity activity;
        String message;
        // -1 is RESULT_OK; any other code counts as a failed delete.
        if (result.getResultCode() == -1) {
            // Only on API 29 a refresh job is started in the fragment's lifecycle scope, in
            // addition to the removal below.
            if (Build.VERSION.SDK_INT == 29) {
                c.m.c_2.O(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new DeleteRefreshJob(fragment, binding, null), 3, null);
            }
            // Rescanning the removed path lets the media store drop its entry.
            MediaScannerConnection.scanFile(fragment.getActivity(), new String[]{fragment.deletedPath}, null, NoOpScanListener.INSTANCE);
            Log.i("progess", "11 inside deleted successfully " + fragment.deletedPosition);
            // Removes by position, so deletedPosition must still match the list; if it is outside
            // the list this throws.
            fragment.itemList.remove(fragment.deletedPosition);
            if (fragment.itemList.size() > 0) {
                fragment.getItemsState().setHasItems(true);
                fragment.itemList.size();
                binding.nodownloads.setVisibility(8);
                binding.relout.setVisibility(0);
                fragment.showList();
            } else {
                fragment.getItemsState().setHasItems(false);
                binding.nodownloads.setVisibility(0);
                binding.relout.setVisibility(8);
            }
            activity = fragment.getActivity();
            message = "Photo deleted successfully";
        } else {
            activity = fragment.getActivity();
            message = "Photo couldn't be deleted";
        }
        // The toast is always shown and uses the short duration, 0.
        Toast.makeText(activity, message, 0).show();
    }
}
