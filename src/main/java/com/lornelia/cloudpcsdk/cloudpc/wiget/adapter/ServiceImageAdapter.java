/*
 * Shows image URLs in a horizontal RecyclerView, each image sized to the list's width, and can
 * step through them on a timer. The adapter is its own Runnable, posted on the RecyclerView, and
 * it tracks the shown index in current.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornelia.cloudpcsdk.cloudpc.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务详情页的横向图片列表；开启自动播放时每 3 秒滚到下一张
 */
public class ServiceImageAdapter extends RecyclerView.Adapter<ServiceImageAdapter.ImageHolder> implements Runnable {

    private static final long PLAY_INTERVAL = 3000;

    private final Context context;
    private final RecyclerView recyclerView;
    private final List<String> urls = new ArrayList<>();
    private boolean autoPlay;
    /**
     * Index of the image the timer last scrolled to. setData resets it to 0, and user swipes do
     * not update it.
     */
    private int current;

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    public ServiceImageAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Pending runs are removed first so repeated calls never leave two timers; false only
        // stops the timer.
        recyclerView.removeCallbacks(this);
        if (autoPlay) {
            recyclerView.postDelayed(this, PLAY_INTERVAL);
        }
    }

    public void setData(List<String> data) {
        urls.clear();
        if (data != null) {
            urls.addAll(data);
        }
        current = 0;
        notifyDataSetChanged();
    }

    @Override
    public void run() {
        if (!autoPlay) {
            return;
        }
        // With fewer than two images nothing scrolls but the timer keeps running. With three
        // images, current goes 0, 1, 2, 0.
        if (urls.size() > 1) {
            current = (current + 1) % urls.size();
            recyclerView.smoothScrollToPosition(current);
        }
        // Reposts itself, so playback continues until setAutoPlay(false) makes the next run return
        // early.
        recyclerView.postDelayed(this, PLAY_INTERVAL);
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Before the parent is measured its width is 0, so MATCH_PARENT is used instead.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        GlideUtil.loadUrl(context, holder.imageView, urls.get(position));
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }
}
