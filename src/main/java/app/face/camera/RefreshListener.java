/*
 * On swipe-to-refresh, creates a new SetListCoroutine for the downloads fragment, stores it on the
 * fragment and runs it, so every refresh uses a fresh task object.
 */
package app.face.camera;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DownloadsFragment owner;

    public RefreshListener(DownloadsFragment downloadsFragment) {
        this.owner = downloadsFragment;
    }

    @Override
    public void onRefresh() {
        this.owner.setSetListCoroutine(new DownloadsFragment.SetListCoroutine(this.owner));
        this.owner.getSetListCoroutine().execute();
    }
}
