/*
 * Starts a new SelectionCoroutine on each click and stores it on the fragment, replacing any
 * previous one.
 */
package app.face.camera;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.view.View;

public final class StartTaskListener implements View.OnClickListener {
    public final DownloadsFragment fragment;

    public StartTaskListener(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadsFragment fragment = this.fragment;
        DownloadsFragment.SelectionCoroutine task = new DownloadsFragment.SelectionCoroutine(fragment);
        fragment.setSelectionCoroutine(task);
        DownloadsFragment.SelectionCoroutine current = fragment.getSelectionCoroutine();
        // The coroutine is itself the scope it launches in; the resulting Job is kept on it, and
        // the body runs SelectionExecuteCoroutine.
        current.setJob(BuildersKt.launch(current, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SelectionExecuteCoroutine(current).execute(continuation)));
    }
}
