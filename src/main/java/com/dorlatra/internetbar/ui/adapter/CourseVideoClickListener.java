/*
 * Opens VideoPlayActivity for one course video, passing its title, cover and file path as extras.
 * The row index is fixed when the listener is made, but adapter.videos is read only at click time,
 * so whichever entry sits at that index then is the one played.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dorlatra.internetbar.ui.activity.VideoPlayActivity;

class CourseVideoClickListener implements View.OnClickListener {
    final CourseAdapter adapter;
    final int position;

    CourseVideoClickListener(CourseAdapter adapter, int position) { this.adapter = adapter;this.position = position; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, VideoPlayActivity.class);
        intent.putExtra("title", adapter.videos.get(position).getTitle());
        intent.putExtra("video_thumb", adapter.videos.get(position).getCover());
        intent.putExtra("video_url", adapter.videos.get(position).getFilePath());
        adapter.context.startActivity(intent);
    }
}
