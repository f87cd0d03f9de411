/*
 * Leaves multi-select mode on the downloads screen without deleting anything. It hides the
 * leaveit, del and selectAll controls, clears the fragment's selection, turns the long-press flag
 * off and unchecks selectAll. It then clears every item's ready flag and redraws the list.
 */
package app.face.camera;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.quasania.talkativeface.activities.DownlaodsAct;
import com.rallato.pictalking.faceaianimator.R;

public final class SelectionClearListener implements View.OnClickListener {
    public final DownloadsFragment fragment;

    public SelectionClearListener(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadsFragment fragment = this.fragment;
        View root = fragment.getView();
        ((ImageView) (root == null ? null : root.findViewById(R.id.leaveit))).setVisibility(8);
        View root2 = fragment.getView();
        ((ImageView) (root2 == null ? null : root2.findViewById(R.id.del))).setVisibility(8);
        View root3 = fragment.getView();
        ((CheckBox) (root3 == null ? null : root3.findViewById(R.id.selectAll))).setVisibility(8);
        fragment.selectedVideos.clear();
        // The long-press flag is kept on DownlaodsAct's companion, separate from the fragment, so
        // it is reset here too.
        DownlaodsAct.Companion.setLongPress(false);
        View root4 = fragment.getView();
        ((CheckBox) (root4 != null ? root4.findViewById(R.id.selectAll) : null)).setChecked(false);
        int size = fragment.videosList.size();
        if (size > 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                fragment.videosList.get(i).ready = false;
                if (next >= size) {
                    break;
                }
                i = next;
            }
        }
        // A full refresh, since every item's ready flag may have changed.
        fragment.getVideoAdapter().notifyDataSetChanged();
    }
}
