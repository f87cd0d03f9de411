/*
 * Handles taps on the active play button. It swaps the icon and tells the adapter's listener
 * whether to play, based on the item's flag at the moment of the tap.
 */
package app.media.list;

import android.view.View;

import com.rallato.pictalking.faceaianimator.R;

import meme.core.TextFlag;

public final class MemePlayClickListener implements View.OnClickListener {
    public final  TextFlag item;
    public final  MemeAdapter.MemeViewHolder holder;
    public final  MemeAdapter adapter;
    public final  int position;

    public MemePlayClickListener(TextFlag item, MemeAdapter.MemeViewHolder holder, MemeAdapter adapter, int position) {
        this.item = item;

        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TextFlag currentItem = this.item;
        MemeAdapter.MemeViewHolder holder = this.holder;
        MemeAdapter adapter = this.adapter;
        int position = this.position;

        // toggles the icon and reports the new play state
        if (!currentItem.flag) {
            // A false flag means the item is not playing, so the icon becomes pause and play=true
            // is sent. The flag is only read here, and the next bind redraws the icon from it.
            holder.playButton.setImageResource(R.drawable.pause);
            adapter.listener.onItemClick(holder.playButton, position,  adapter.memeList, true, true);

        } else {
            holder.playButton.setImageResource(R.drawable.d_play);
            // A true flag takes this branch: the icon goes back to play and play=false is sent,
            // still with longPress=true.
            adapter.listener.onItemClick(holder.playButton, position,  adapter.memeList, false, true);
        }

    }
}
