/*
 * Lists course videos as picture cards. addVideos appends and clear empties the list, and each
 * call refreshes the whole list. onBindViewHolder sets the title, an optional tag label and the
 * cover image, then attaches a click listener that carries the bound position. Each holder's
 * picture is sized once in its constructor from the screen width.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornelia.cloudpcsdk.R;
import com.dorlatra.internetbar.bean.CourseBean;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<CourseBean.VideoListBean> videos = new ArrayList<>();

    class CourseHolder extends RecyclerView.ViewHolder {
        @Bind({R.id.iv_picture})
        ImageView ivPicture;
        @Bind({R.id.rl_all})
        RelativeLayout rl_all;
        @Bind({R.id.tv_tags})
        TextView tvTags;
        @Bind({R.id.tv_title})
        TextView tvTitle;

        public CourseHolder(View view) {
            super(view);
            // Binding has to come first so that ivPicture is already set when the next lines
            // resize it.
            ButterKnife.bind(this, view);
            // picture fills half the screen width minus a margin, at a 165:100 aspect ratio
            int size = (int) (ScreenUtils.getScreenWidth() / 2 - CourseAdapter.this.context.getResources().getDimension(R.dimen.game_item_margin));
            // Worked example: on a screen 1080 pixels wide with a 20-pixel margin, size is
            // (int)(540 - 20.0) = 520. The height is 520 * 100 / 165 = 315 after integer division.
            // Multiplying before dividing keeps that precision.
            AppHelper.setViewSize(ivPicture, size, size * 100 / 165);
        }
    }

    public CourseAdapter(Context context) {
        this.context = context;
    }

    public void addVideos(List<CourseBean.VideoListBean> videoList) {
        this.videos.addAll(videoList);
        notifyDataSetChanged();
    }

    public void clear() {
        this.videos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CourseHolder courseHolder = (CourseHolder) holder;
        // A null or empty title leaves the text view unchanged, so it can still show a recycled
        // row's title.
        if (!TextUtils.isEmpty(this.videos.get(i).getTitle())) {
            courseHolder.tvTitle.setText(this.videos.get(i).getTitle());
        }
        // Tag 0 hides the label with GONE (8). Tags 1 and 2 show it with their fixed texts. Any
        // other non-zero tag shows the label without setting new text.
        if (this.videos.get(i).getTag() == 0) {
            courseHolder.tvTags.setVisibility(8);
        } else {
            courseHolder.tvTags.setVisibility(0);
            if (this.videos.get(i).getTag() == 1) {
                courseHolder.tvTags.setText("热门");
            } else if (this.videos.get(i).getTag() == 2) {
                courseHolder.tvTags.setText("置顶");
            }
        }
        Glide.with(this.context).load(this.videos.get(i).getCover()).placeholder(R.color.games_placeholder).into(courseHolder.ivPicture);
        // A new listener is created on each bind so that it captures this holder's current
        // position i.
        courseHolder.rl_all.setOnClickListener(new CourseVideoClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CourseHolder(LayoutInflater.from(this.context).inflate(R.layout.item_course, null));
    }
}
