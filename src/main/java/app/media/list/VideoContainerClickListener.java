/*
 * Handles a tap on a video row's container. While the shared long-press mode is on, it flips the
 * check mark based on the item's ready value and reports the new selection through onItemClick.
 * Otherwise it opens ShowResult for the item's path. It does the same as VideoPlayClickListener,
 * so any change should be made to both.
 */
package app.media.list;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quasania.talkativeface.activities.DownlaodsAct;
import com.quasania.talkativeface.activities.ShowResult;

import meme.core.MemePath;

public final class VideoContainerClickListener implements View.OnClickListener {
    public final  MemePath item;
    public final  VideoAdapter.VideoViewHolder holder;
    public final  VideoAdapter adapter;
    public final  int position;

    public VideoContainerClickListener(MemePath item, VideoAdapter.VideoViewHolder holder, VideoAdapter adapter, int position) {
        this.item = item;

        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        MemePath currentItem = this.item;
        VideoAdapter.VideoViewHolder holder = this.holder;
        VideoAdapter adapter;
        int position;

        adapter = this.adapter;
        position = this.position;

        Log.i("LongPresseed", "onBindViewHolder: single click pressed in adapter");

        // in selection mode a click toggles the selection, otherwise it opens the video
        if (DownlaodsAct.Companion.isLongPress()) {
            // The branch reads ready, not the current visibility of the check mark. Ready true
            // becomes deselected (check hidden, false sent), and ready false becomes selected
            // (check shown, true sent).
            if (currentItem.ready) {
                holder.selectionCheck.setVisibility(View.GONE);
                adapter.listener.onItemClick(position, adapter.videolist, false);

            } else {
                holder.selectionCheck.setVisibility(View.VISIBLE);
                adapter.listener.onItemClick(position, adapter.videolist, true);
            }

        } else {
            Log.i("pather", "onBindViewHolder: long pressed in adapter " + adapter.videolist.size());
            Log.i("pather", "onBindViewHolder: long pressed in adapter " + currentItem.path);
            Context context = adapter.context;
            // The file path goes under the extra key "from", and the activity is started from the
            // context held by the adapter.
            context.startActivity(new Intent(adapter.context, ShowResult.class).putExtra("from", currentItem.path)

            );
        }
    }
}
