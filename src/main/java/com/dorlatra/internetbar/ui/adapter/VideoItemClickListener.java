/*
 * Handles a click on a video row by hiding its cover image and starting the player in the same
 * spot. A click while the cover is already hidden only clears the player's tag.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

class VideoItemClickListener implements View.OnClickListener {
    final VideoAdapter.ViewHolder holder;
    final VideoAdapter adapter;

    VideoItemClickListener(VideoAdapter adapter, VideoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Cleared on every click, whether or not playback starts below.
        holder.videoplayer.setTag(null);
        if (holder.layout_image.getVisibility() == View.VISIBLE) {
            holder.layout_image.setVisibility(View.GONE);
            holder.videoplayer.setVisibility(View.VISIBLE);
            holder.videoplayer.startVideo();
        }
    }
}
