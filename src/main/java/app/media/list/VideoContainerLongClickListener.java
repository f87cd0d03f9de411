/*
 * Handles a long press on a video row's container. It turns on the shared selection mode, then
 * toggles this item's check mark and reports the change through onItemLongClick.
 */
package app.media.list;

import android.util.Log;
import android.view.View;

import com.quasania.talkativeface.activities.DownlaodsAct;

import meme.core.MemePath;

public final class VideoContainerLongClickListener implements View.OnLongClickListener {
    public final  MemePath item;
    public final  VideoAdapter.VideoViewHolder holder;
    public final  VideoAdapter adapter;
    public final  int position;

    public VideoContainerLongClickListener(MemePath item, VideoAdapter.VideoViewHolder holder, VideoAdapter adapter, int position) {
        this.item = item;

        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View it) {
        MemePath currentItem = this.item;
        VideoAdapter.VideoViewHolder holder = this.holder;
        VideoAdapter adapter;
        int position;

        adapter = this.adapter;
        position = this.position;

        Log.i("LongPresseed", "onBindViewHolder: long pressed in adapter");
        // a long press switches the list into selection mode
        DownlaodsAct.Companion.setLongPress(true);
        // The mode is set before the branch, so after the first long press, later plain clicks
        // also toggle selection. Ready true deselects and ready false selects, as in the click
        // handler.
        if (currentItem.ready) {
            holder.selectionCheck.setVisibility(View.GONE);
            adapter.listener.onItemLongClick(position, adapter.videolist, false);

        } else {
            holder.selectionCheck.setVisibility(View.VISIBLE);
            adapter.listener.onItemLongClick(position, adapter.videolist, true);

        }

        // Returning true consumes the long press, so Android does not also deliver a click on
        // release that would toggle the item back.
        return true;
    }
}
