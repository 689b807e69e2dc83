/*
 * Lists short-video submission records that addVideos appends and clear empties. Each row shows a
 * platform label and icon, the title, the link, an optional screenshot, and, once the review has a
 * result, a reason plus a status text colored by outcome. Row views are bound by ButterKnife in
 * the holder, and the bind step overwrites recycled views for the fields it handles.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.lornelia.cloudpcsdk.R;
import com.dorlatra.internetbar.bean.HistoryShortVideoBean;
import com.dorlatra.internetbar.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public ShortVideoHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter's own list; addVideos copies elements in, so the caller's list can change
     * afterwards without affecting rows.
     */
    private List<HistoryShortVideoBean.ShortVideo> videos = new ArrayList<>();

    /**
     * Appends without removing, so showing a fresh result means calling clear first; a null
     * argument throws from addAll.
     */
    public void addVideos(List<HistoryShortVideoBean.ShortVideo> videos) {
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    public void clear() {
        this.videos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ShortVideoHistoryHolder
        // instances.
        ShortVideoHistoryHolder shortVideoHistoryHolder = (ShortVideoHistoryHolder) holder;
        HistoryShortVideoBean.ShortVideo shortVideo = videos.get(position);
        Drawable dou = null;
        // Platform "0" and "1" each pick their own label, text color and icon drawable.
        if (shortVideo.getPlatform().equals("0")) {
            shortVideoHistoryHolder.tvPlatform.setText("抖音");
            shortVideoHistoryHolder.tvPlatform.setTextColor(context.getResources().getColor(R.color.engage_douyin));
            dou = context.getResources().getDrawable(R.drawable.ic_douyin);
        } else if (shortVideo.getPlatform().equals("1")) {
            shortVideoHistoryHolder.tvPlatform.setText("快手");
            shortVideoHistoryHolder.tvPlatform.setTextColor(context.getResources().getColor(R.color.engage_kuaishou));
            dou = context.getResources().getDrawable(R.drawable.ic_kuaishou);
        }
        // setCompoundDrawables needs bounds set by hand, so the drawable is sized to its own
        // minimum width and height before being placed to the right of the platform text.
        dou.setBounds(0, 0, dou.getMinimumWidth(), dou.getMinimumHeight());
        shortVideoHistoryHolder.tvPlatform.setCompoundDrawables(null, null, dou, null);
        shortVideoHistoryHolder.tvTitle.setText(shortVideo.getTitle());
        shortVideoHistoryHolder.tvLinkAddress.setText(shortVideo.getVideoUrl());
        // The screenshot is loaded only when non-empty; otherwise the image is set GONE, so a
        // recycled row does not show the last item's picture and takes no space.
        if (shortVideo.getScreenshot()!= null && !TextUtils.isEmpty(shortVideo.getScreenshot())){
            shortVideoHistoryHolder.iv.setVisibility(View.VISIBLE);
            GlideUtil.loadRoundImage(context,shortVideo.getScreenshot(), R.color.white,12,shortVideoHistoryHolder.iv);
        }else {
            shortVideoHistoryHolder.iv.setVisibility(View.GONE );
        }
        // Status 0 is still pending review, so the divider and the reason block are hidden.
        if (shortVideo.getStatus() == 0) {//待审核
            shortVideoHistoryHolder.line.setVisibility(View.GONE);
            shortVideoHistoryHolder.rlDes.setVisibility(View.GONE);
        } else {
            //审核有结果
            shortVideoHistoryHolder.line.setVisibility(View.VISIBLE);
            shortVideoHistoryHolder.rlDes.setVisibility(View.VISIBLE);
            // An empty reason still overwrites tvDes, so text from a recycled row does not remain.
            if (shortVideo.getReason()!=null && !TextUtils.isEmpty(shortVideo.getReason())){
                shortVideoHistoryHolder.tvDes.setText(shortVideo.getReason());
            }else {
                shortVideoHistoryHolder.tvDes.setText("");
            }
            // Status 1 and 2 both give the reason text the passed color; only tvStatus differs,
            // with its own text and the refused color for 2.
            if (shortVideo.getStatus() == 1) {//通过
                shortVideoHistoryHolder.tvDes.setTextColor(context.getResources().getColor(R.color.engage_passed));
                shortVideoHistoryHolder.tvStatus.setText("通过");
                shortVideoHistoryHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.engage_passed));
            } else if (shortVideo.getStatus() == 2) {//不通过
                shortVideoHistoryHolder.tvDes.setTextColor(context.getResources().getColor(R.color.engage_passed));
                shortVideoHistoryHolder.tvStatus.setText("不通过");
                shortVideoHistoryHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.engage_refused));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_short_video_history, null);
        return new ShortVideoHistoryHolder(view);
    }

    /**
     * Fields stay package-visible because the generated ViewBinder, in the same package, assigns
     * them directly.
     */
    class ShortVideoHistoryHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_platform)
        TextView tvPlatform;//平台
        @Bind(R.id.tv_title)
        TextView tvTitle;//标题
        @Bind(R.id.tv_link_address)
        TextView tvLinkAddress;//链接地址
        @Bind(R.id.line)
        View line;//分割线
        @Bind(R.id.tv_des)
        TextView tvDes;//描述
        @Bind(R.id.tv_status)
        TextView tvStatus;//状态
        @Bind(R.id.rl_des)
        RelativeLayout rlDes;
        @Bind(R.id.iv)
        ImageView iv;

        public ShortVideoHistoryHolder(View itemView) {
            super(itemView);
            // Fills every @Bind field through the matching ViewBinder; a missing id makes this
            // constructor fail.
            ButterKnife.bind(this, itemView);
        }
    }
}
