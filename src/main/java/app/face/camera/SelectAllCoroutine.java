/*
 * Background step behind the downloads screen's select-all check box. It empties the fragment's
 * selected list, then reads the selectAll box. When the box is checked, every videosList entry is
 * flagged ready and added to selectedVideos in list order. When it is unchecked, every entry's
 * ready flag is cleared and the selection stays empty. It returns "GotResult" for the caller to
 * await.
 */
package app.face.camera;

import kotlin.ResultKt;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.rallato.pictalking.faceaianimator.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.quasania.talkativeface.fragments.Downloads$SelectionCoroutine$doInBackground$2", f = "Downloads.kt", l = {}, m = "invokeSuspend")
public final class SelectAllCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    // Owning selection task; its activity field holds the downloads fragment and is read again
    // before each use.
    public final DownloadsFragment.SelectionCoroutine selection;

    public SelectAllCoroutine(DownloadsFragment.SelectionCoroutine selectionCoroutine, Continuation<? super SelectAllCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.selection = selectionCoroutine;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super String> continuation) {
        // A new instance per call, started immediately with Unit as the resume value.
        return new SelectAllCoroutine(this.selection, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SelectAllCoroutine(this.selection, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Index shared by both loops, starting at 0.
        int i2 = 0;
        ResultKt.throwOnFailure(obj);
        Log.i("BackgroundThread", "onBackgroundThread");
        DownloadsFragment downloadsFragment = this.selection.activity;
        if (downloadsFragment != null) {
            // Cleared first, so after this run selectedVideos holds only what the checked branch
            // adds.
            downloadsFragment.selectedVideos.clear();
            DownloadsFragment downloadsFragment2 = this.selection.activity;
            if (downloadsFragment2 != null) {
                View view = downloadsFragment2.getView();
                // The box state picks the branch; the fragment view must exist and contain
                // selectAll.
                if (((CheckBox) (view == null ? null : view.findViewById(R.id.selectAll))).isChecked()) {
                    DownloadsFragment downloadsFragment3 = this.selection.activity;
                    if (downloadsFragment3 != null) {
                        int size = downloadsFragment3.videosList.size();
                        // size is read once, so the loop covers the entries present at that
                        // moment; an empty list skips the loop.
                        if (size > 0) {
                            int i3 = 0;
                            do {
                                // i3 runs one ahead: it is incremented first, index i2 is used,
                                // then i2 takes i3's value; for size 3 the loop visits 0, 1 and 2.
                                i3++;
                                DownloadsFragment downloadsFragment4 = this.selection.activity;
                                if (downloadsFragment4 != null) {
                                    downloadsFragment4.videosList.get(i2).ready = true;
                                    DownloadsFragment downloadsFragment5 = this.selection.activity;
                                    if (downloadsFragment5 != null) {
                                        // The same MemePath objects are added, so both lists share
                                        // entries and their ready flags.
                                        downloadsFragment5.selectedVideos.add(downloadsFragment5.videosList.get(i2));
                                        i2 = i3;
                                    } else {
                                        // The helper always throws, so the throw null after it is
                                        // never reached.
                                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                                    throw null;
                                }
                            } while (i3 < size);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                } else {
                    DownloadsFragment downloadsFragment6 = this.selection.activity;
                    if (downloadsFragment6 != null) {
                        int size2 = downloadsFragment6.videosList.size();
                        // Unchecked branch: uses i2 alone; for size2 3 it clears ready at 0, 1 and
                        // 2 and adds nothing to selectedVideos.
                        if (size2 > 0) {
                            do {
                                DownloadsFragment downloadsFragment7 = this.selection.activity;
                                if (downloadsFragment7 != null) {
                                    downloadsFragment7.videosList.get(i2).ready = false;
                                    i2++;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                                    throw null;
                                }
                            } while (i2 < size2);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Returned on every path that does not throw.
        return "GotResult";
    }
}
