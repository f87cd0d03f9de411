package app.face.camera;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.rallato.pictalking.faceaianimator.databinding.DownloadsBinding;

/**
 * Handles the result of a delete request for the item at the fragment's clickedPosition. On
 * success it brings the media index up to date for deletedPath and removes the item from
 * videosList. It then switches the screen between the list and the empty message. Either way, a
 * short toast reports the outcome.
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
        // Any code other than RESULT_OK counts as a failed delete.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Only on API level 29 is MediaScanCoroutine also launched, in the fragment's
            // lifecycle scope, so it is cancelled if that lifecycle is destroyed.
            if (Build.VERSION.SDK_INT == 29) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaScanCoroutine(fragment, binding, null));
            }
            // Rescans deletedPath so the media index catches up with the removal; the scan's
            // completion is ignored through NoOpScanListener.
            MediaScannerConnection.scanFile(fragment.getActivity(), new String[]{fragment.deletedPath}, null, NoOpScanListener.INSTANCE);
            Log.i("progess", "11 inside deleted successfully " + fragment.clickedPosition);
            // Removes by position, so clickedPosition must still match the list; if it is outside
            // the list this throws.
            fragment.videosList.remove(fragment.clickedPosition);
            // With items left, videos are flagged available, the relout list is shown, nodownloads
            // is hidden and a native ad is loaded; an empty list flags no videos and shows
            // nodownloads instead.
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
            activity = fragment.getActivity();
            message = "Photo deleted successfully";
        } else {
            activity = fragment.getActivity();
            message = "Photo couldn't be deleted";
        }
        // The toast is always shown.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
