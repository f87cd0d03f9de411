/*
 * Stops the pull-to-refresh spinner on the view of the fragment kept by a SetListCoroutine.
 */
package app.face.camera;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rallato.pictalking.faceaianimator.R;

public final class RefreshRunnable implements Runnable {
    public final DownloadsFragment.SetListCoroutine listCoroutine;

    public RefreshRunnable(DownloadsFragment.SetListCoroutine setListCoroutine) {
        this.listCoroutine = setListCoroutine;
    }

    @Override
    public final void run() {
        // The field named activity holds the fragment; its view is looked up when the runnable
        // runs, not when it is built.
        Fragment activity = this.listCoroutine.activity;
        View root = activity.getView();
        // The view may be gone when the load finished just before it was destroyed.
        if (root == null) {
            return;
        }
        ((SwipeRefreshLayout) root.findViewById(R.id.swipeContainer)).setRefreshing(false);
    }
}
