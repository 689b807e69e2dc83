/*
 * Opens VideoPlayActivity for one video from GameDetailActivity's server data, chosen by the
 * position captured when the listener was built, and passes its cover and URL with an empty title.
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.Intent;
import android.view.View;


class VideoItemClickListener implements View.OnClickListener {
    final GameDetailActivity activity;
    final int position;

    VideoItemClickListener(GameDetailActivity gameDetailActivity, int i) {
        this.activity = gameDetailActivity;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, VideoPlayActivity.class);
        intent.putExtra("title", "");
        // The list is read at tap time, so the captured position must still be valid in the
        // current video list.
        intent.putExtra("video_thumb", this.activity.server.getVideoList().get(this.position).getCover());
        intent.putExtra("video_url", this.activity.server.getVideoList().get(this.position).getVideoUrl());
        this.activity.startActivity(intent);
    }
}
