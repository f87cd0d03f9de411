/*
 * Forwards a tap on a row's title to the adapter's listener with the title view, the bound
 * position and the list.
 */
package app.media.list;

import android.view.View;

public final class MemeTitleClickListener implements View.OnClickListener {
    public final  MemeAdapter adapter;
    public final  MemeAdapter.MemeViewHolder holder;
    public final  int position;

    public MemeTitleClickListener(MemeAdapter adapter, MemeAdapter.MemeViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        MemeAdapter adapter = this.adapter;
        MemeAdapter.MemeViewHolder holder = this.holder;
        int position = this.position;

        MemeAdapter.OnMemeClickListener onMemeClickListener = adapter.listener;

        // With play=false and longPress=true these flags match a play-button tap that stops
        // playback, so a receiver must use the view argument to tell the two apart.
        onMemeClickListener.onItemClick(holder.title, position,  adapter.memeList, false, true);
    }
}
