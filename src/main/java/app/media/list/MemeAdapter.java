/*
 * Shows a list of TextFlag items as rows with a title and a play button, and forwards taps to the
 * OnMemeClickListener given at construction. Creating a row checks whether a "Pic Talk Audios"
 * folder exists under the public Downloads directory. Each bind uses that result to choose between
 * a full-opacity play button handled by MemePlayClickListener and a dimmed one handled by
 * MemeItemClickListener. The title always goes to MemeTitleClickListener. Each listener reads the
 * adapter's listener and memeList through the adapter it holds, and reports the position captured
 * when the row was bound.
 */
package app.media.list;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.PrefsHelper;

import com.rallato.pictalking.faceaianimator.R;

import java.io.File;
import java.util.ArrayList;

import meme.core.TextFlag;

public final class MemeAdapter extends RecyclerView.Adapter<MemeAdapter.MemeViewHolder> {
    /**
     * Indexed by the divisor test in onBindViewHolder, so the order of drawables in the
     * constructor decides which background each position gets.
     */
    public final int[] backgroundResources;
    /**
     * Set only in onCreateViewHolder, so a recycled holder is bound with the value from the most
     * recent holder creation, not from a fresh check of the folder.
     */
    public boolean hasDownloadFolder;
    public PrefsHelper vpSharePreferences;
    /**
     * Holds the position of the most recent bind, which need not be the row on screen or the row
     * that was tapped.
     */
    public int currentPosition;
    public final  ArrayList<TextFlag> memeList;
    public final  Context context;
    public final  MemeAdapter.OnMemeClickListener listener;

    @Override
    public MemeAdapter.MemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // playing is only enabled when the audio folder exists
        this.hasDownloadFolder = (new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Pic Talk Audios")).exists();
        // Recreated with every new holder, and onBindViewHolder uses it only on the branch where
        // the folder is missing.
        vpSharePreferences = new PrefsHelper(context);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false);
        return new MemeAdapter.MemeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.memeList.size();
    }

    @Override
    public void onBindViewHolder(MemeAdapter.MemeViewHolder holder, int position) {
        final TextFlag currentItem = this.memeList.get(position);


        holder.title.setText(String.valueOf(currentItem.text));


        if (hasDownloadFolder) {
            holder.playButton.setAlpha(1.0F);

            // The icon follows the item's flag, false for play and true for pause, so a rebound or
            // recycled row always shows the state stored in the item.
            if (!currentItem.flag) {
                holder.playButton.setImageResource(R.drawable.d_play);
            } else {
                holder.playButton.setImageResource(R.drawable.pause);
            }



            // A new listener on every bind captures this item and position and replaces whatever
            // listener an earlier bind left on the recycled holder.
            holder.playButton.setOnClickListener(new MemePlayClickListener(currentItem, holder, this, position));


        }else {
            holder.playButton.setAlpha(0.5F);
            // Called with 7 on every bind of a row while the folder is missing.
            vpSharePreferences.setListLength(7);
            // The dimmed button still reports taps, with both flags false.
            holder.playButton.setOnClickListener(new MemeItemClickListener(this, holder, position));

        }

        holder.title.setOnClickListener(new MemeTitleClickListener(this, holder, position));


        this.currentPosition = position;
        // background picked by the largest divisor of the position
        if (position % 6 == 0) {
            // Tests run from 6 down and the first match wins: positions 0 and 12 take index 6, 10
            // takes 5, 8 and 4 take 4, 9 takes 3, and 2 takes 2.
            holder.container.setBackgroundResource(this.backgroundResources[6]);
        } else if (position % 5 == 0) {
            holder.container.setBackgroundResource(this.backgroundResources[5]);
        } else if (position % 4 == 0) {
            holder.container.setBackgroundResource(this.backgroundResources[4]);
        } else if (position % 3 == 0) {
            holder.container.setBackgroundResource(this.backgroundResources[3]);
        } else if (position % 2 == 0) {
            holder.container.setBackgroundResource(this.backgroundResources[2]);
        } else {
            // Odd positions with no divisor of 3 or 5, such as 1, 7 or 11, fall through to index
            // 0.
            holder.container.setBackgroundResource(this.backgroundResources[0]);
        }

    }

    /**
     * The list is kept by reference, so rows reflect the caller's changes only after the caller
     * notifies the adapter.
     */
    public MemeAdapter(ArrayList<TextFlag> memeList, Context ctx, MemeAdapter.OnMemeClickListener listener) {
        super();
        this.memeList = memeList;
        this.context = ctx;
        this.listener = listener;
        this.backgroundResources = new int[]{R.drawable.d1, R.drawable.d2, R.drawable.d3, R.drawable.d4, R.drawable.d7,  R.drawable.d5, R.drawable.d6};

    }

    /**
     * The flag pairs sent are: active play button true/true to start and false/true to stop,
     * dimmed button false/false, and title false/true.
     */
    public interface OnMemeClickListener {
        void onItemClick(View view, int position, ArrayList<TextFlag> items, boolean play, boolean longPress);
    }

    /**
     * Finds the title, play button and row container once for each inflated recycler_item view, so
     * binds do not repeat the lookups.
     */
    public final class MemeViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView playButton;
        public final RelativeLayout container;

        public MemeViewHolder(View itemView) {
            super(itemView);

            View view = itemView.findViewById(R.id.dtv);
            this.title = (TextView) view;
            view = itemView.findViewById(R.id.play);
            this.playButton = (ImageView) view;
            view = itemView.findViewById(R.id.rel_item);
            this.container = (RelativeLayout) view;
        }
    }
}
