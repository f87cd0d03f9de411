package app.face.camera;

import android.view.View;

/**
 * Creates a new load coroutine, stores it on the fragment and starts its reload job.
 */
public final class StartTaskListener implements View.OnClickListener {
    public final DownloadsFragment fragment;

    public StartTaskListener(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadsFragment fragment = this.fragment;
        DownloadsFragment.LoadCoroutine task = new DownloadsFragment.LoadCoroutine(fragment);
        fragment.loadCoroutine = task;
        DownloadsFragment.LoadCoroutine current = fragment.getLoadCoroutine();
        // The launched job is kept on the coroutine so it can be referred to later.
        current.job = c.m.c_2.O(current, null, null, new ReloadJob(current, null), 3, null);
    }
}
