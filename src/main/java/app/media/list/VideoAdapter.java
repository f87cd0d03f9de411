/*
 * Shows saved videos (MemePath items) as rows with Glide-loaded thumbnails. Each row's container
 * and play button get click and long-click listeners that drive a selection mode. The mode is a
 * shared flag on DownlaodsAct's companion: a long press turns it on, and while it is on, clicks
 * toggle selection instead of opening ShowResult. Each item's ready field serves as its selection
 * state, and a bind shows the check mark only when both the mode flag and ready are true.
 */
package app.media.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.quasania.talkativeface.activities.DownlaodsAct;
import com.rallato.pictalking.faceaianimator.R;

import java.util.ArrayList;

import meme.core.MemePath;

public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    /**
     * Shared by every bind: fit-centre scaling, a placeholder drawable while the image loads, and
     * a fixed decode size.
     */
    public RequestOptions requestOptions;
    public final  ArrayList<MemePath> videolist;
    public final  OnVideoClickListener listener;
    public final  Context context;
    public final ArrayList<MemePath> selectionState;

    public VideoAdapter(ArrayList<MemePath> videolist, VideoAdapter.OnVideoClickListener listener, Context context) {
        super();

        this.videolist = videolist;
        this.listener = listener;
        this.context = context;
        RequestOptions options;
        this.selectionState = new ArrayList<>();
        options = new RequestOptions().fitCenter();
        // override makes Glide decode at 135 by 135 pixels whatever the size of the target view.
        options = options.placeholder(R.drawable.newdemoper).override(135, 135);

        this.requestOptions = options;
    }


    @Override
    public VideoAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videos_item, parent, false);

        return new VideoAdapter.VideoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(VideoAdapter.VideoViewHolder holder, int position) {

        final MemePath currentItem = videolist.get(position);


        RequestManager manager = Glide.with(context);
        // thumbnail(0.5F) first shows a half-resolution load of the same path, then replaces it
        // with the full request.
        RequestBuilder<Drawable> builder = manager.asDrawable().load(currentItem.path).thumbnail(0.5F);
        RequestBuilder<Drawable> gl = builder.apply(requestOptions);

        ImageView imageView = holder.thumbnail;

        // Glide clears any earlier request into this ImageView, so a recycled holder does not end
        // up showing the previous item's image.
        gl.into(imageView);


        // Raises the check mark above its siblings in the container's drawing order, so the loaded
        // thumbnail does not cover it.
        holder.selectionCheck.bringToFront();
        // the check mark is only shown for selected items in selection mode
        if (DownlaodsAct.Companion.isLongPress() && currentItem.ready) {

            holder.selectionCheck.setVisibility(View.VISIBLE);

        } else {
            holder.selectionCheck.setVisibility(View.GONE);

        }


        // The container and play button each get a matching click and long-click pair, so tapping
        // either target has the same effect.
        holder.container.setOnClickListener(new VideoContainerClickListener(currentItem, holder, this, position));

        holder.container.setOnLongClickListener(new VideoContainerLongClickListener(currentItem, holder, this, position));


        holder.playButton.setOnClickListener(new VideoPlayClickListener(currentItem, holder, this, position));


        holder.playButton.setOnLongClickListener(new VideoPlayLongClickListener(currentItem, holder, this, position));


    }

    @Override
    public int getItemCount() {
        return this.videolist.size();
    }

    /**
     * The owner receives the position and the full list and decides what a selection change means.
     */
    public interface OnVideoClickListener {
        /**
         * The selected value is true when an item becomes selected and false when it is
         * deselected.
         */
        void onItemClick(int position, ArrayList<MemePath> videos, boolean selected);

        /**
         * Called after a long press has already turned selection mode on. selected means the same
         * as in onItemClick.
         */
        void onItemLongClick(int position, ArrayList<MemePath> videos, boolean selected);
    }

    /**
     * Finds the thumbnail, check mark, container and play button once for each inflated
     * videos_item view.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageButton selectionCheck;
        public final RelativeLayout container;
        public final ImageButton playButton;

        public VideoViewHolder(View itemView) {
            super(itemView);

            View view = itemView.findViewById(R.id.videothumb);
            this.thumbnail = (ImageView) view;
            view = itemView.findViewById(R.id.selectioncheck);
            this.selectionCheck = (ImageButton) view;
            view = itemView.findViewById(R.id.videocontainer);
            this.container = (RelativeLayout) view;
            view = itemView.findViewById(R.id.playbtn);
            this.playButton = (ImageButton) view;
        }
    }
}
