/*
 * Reports a tap on the dimmed play button, which is shown when the audio folder is missing, to the
 * adapter's listener with the play button as the view and both flags false.
 */
package app.media.list;

import android.view.View;
import android.widget.ImageView;

public final class MemeItemClickListener implements View.OnClickListener {
    public final  MemeAdapter adapter;
    public final  MemeAdapter.MemeViewHolder holder;
    public final  int position;

    public MemeItemClickListener(MemeAdapter adapter, MemeAdapter.MemeViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        MemeAdapter adapter = this.adapter;
        MemeAdapter.MemeViewHolder holder = this.holder;
        int position = this.position;

        MemeAdapter.OnMemeClickListener onMemeClickListener;
        ImageView imageView;

        onMemeClickListener = adapter.listener;
        imageView = holder.playButton;

        // The position comes from bind time, and the whole memeList is passed so the receiver
        // looks up the item itself.
        onMemeClickListener.onItemClick(imageView, position, adapter.memeList, false, false);


    }
}
