/*
 * Shows discover videos in a RecyclerView, each row holding an inline player with a thumbnail, a
 * title, a length text and an image layer that opens the full player. Binding wires the player's
 * state callbacks to show or hide that layer and sets a click that starts VideoPlayActivity with
 * title, thumbnail and video url extras. The layout and ids resolve through the imported support
 * design R class.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.design.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorlatra.internetbar.bean.Video;
import com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer;
import com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayerStandard;
import com.dorlatra.internetbar.ui.activity.VideoPlayActivity;
import com.dorlatra.internetbar.view.RoundRectImageView;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    /**
     * The caller's own list, stored without copying; the adapter calls no notify method itself.
     */
    private List<Video> videos;

    public VideoAdapter(List<Video> videos) {
        this.videos = videos;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Video video = videos.get(position);
        // The thumbnail goes into the player's own thumbImageView, using the player's context
        // rather than a stored one.
        Glide.with(holder.videoplayer.getContext()).load(video.getImgUrl()).into(holder.videoplayer.thumbImageView);
        holder.videoplayer.setUp(video.getVideoUrl(), "");
        holder.videoplayer.setVideoStateListener(new JCVideoPlayer.VideoStateListener() {
            @Override
            public void onPrepare() {

            }

            // Completion makes layout_image visible again, so the layer that opens
            // VideoPlayActivity can be clicked once more.
            @Override
            public void onComplete() {
                if (holder.layout_image != null) {
                    holder.layout_image.setVisibility(View.VISIBLE);
                }
            }

            // An error hides layout_image instead, so that click target disappears.
            @Override
            public void onError() {
                if (holder.layout_image != null) {
                    holder.layout_image.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }
        });
        holder.textView.setText(video.getTitle());
        holder.time.setText(video.getVideoLength());
        // A new listener is set on every bind, so the click uses this row's video, not one bound
        // before recycling.
        holder.layout_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context comes from the clicked row's view because the adapter keeps no
                // context field.
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("title", video.getTitle());
                intent.putExtra("video_thumb", video.getImgUrl());
                intent.putExtra("video_url", video.getVideoUrl());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the row root's layout params while
        // leaving the attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_video,
                parent, false));
    }

    /**
     * The ids come from the app's and the support library's R classes. All must be present in the
     * row layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.videoplayer)
        JCVideoPlayerStandard videoplayer;
        @Bind(R.id.tv_video_title)
        TextView textView;
        @Bind(android.support.v4.R.id.time)
        TextView time;
        @Bind(R.id.layout_image)
        FrameLayout layout_image;
        @Bind(R.id.image)
        RoundRectImageView image;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
