/*
 * Feeds a RecyclerView with a mixed list of Information rows, optionally preceded by one header
 * row that plays a fixed video. getItemViewType takes each row's type from its info type (the
 * header is always 5), onCreateViewHolder turns that type into one of five holder classes, and
 * onBindViewHolder chooses what to fill by the holder's class. When the header is shown every data
 * index shifts by one, so getItem, getItemCount and getItemViewType must agree on that offset. The
 * adapter listens for clicks on every row and passes the position stored in the row's tag to the
 * ItemClickListener.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.Information;
import com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayerStandard;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.GlideUtil.GlideRoundTransform;
import com.dorlatra.internetbar.utils.ScreenUtils;
import com.dorlatra.internetbar.view.widget.BannerView;

import java.util.ArrayList;
import java.util.List;

public class FragmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    int selectedPosition;
    boolean flag;
    private Context context;
    /**
     * Owned by the adapter: setItems copies the given elements into it, so later changes to the
     * caller's list do not reach the rows until setItems is called again.
     */
    private List<Information> items;
    private boolean showHeader;
    private ItemClickListener itemClickListener;

    public FragmentItemAdapter(Context context) {
        this.items = new ArrayList();
        this.selectedPosition = -1;
        this.flag = false;
        this.showHeader = false;
        this.itemClickListener = null;
        this.context = context;
    }

    /**
     * A null listener is allowed; onClick then ignores clicks.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Same effect as setOnItemClickListener.
     */
    public void setItemClickListener(ItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Replaces all rows and redraws the whole list; passing null makes addAll throw after the old
     * rows have already been cleared.
     */
    public void setItems(List<Information> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Changes the one-row offset that getItem, getItemCount and getItemViewType apply.
     */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /**
     * With the header on, position 0 yields a new Information of type 5 that is not in the list,
     * and any other position reads items[position - 1], so position 3 reads items[2]. With the
     * header off the position is the index itself.
     */
    public Information getItem(int postion) {
        if (postion != 0 || !this.showHeader) {
            return this.showHeader ? this.items.get(postion - 1) : this.items.get(postion);
        }
        Information information = new Information();
        information.setInfoType(5);
        return information;
    }

    /**
     * Ten items give 11 rows with the header and 10 without.
     */
    public int getItemCount() {
        return this.showHeader ? this.items.size() + 1 : this.items.size();
    }

    public int getItemViewType(int position) {
        if (position == 0 && this.showHeader) {
            return 5;
        }
        // Row types come straight from the data's info type; onCreateViewHolder only knows types 1
        // to 5 and shows anything else as a text row.
        return this.showHeader ? this.items.get(position - 1).getInfoType() : this.items.get(position).getInfoType();
    }

    /**
     * Text and image rows show the description, source and read count with a fixed suffix; image
     * and video-news rows load the cover through Glide with a rounded transform and a placeholder
     * colour. Banner rows get nothing here but the position tag.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof TextNewsHolder) {
            Information data = getItem(i);
            TextNewsHolder holder = (TextNewsHolder) viewHolder;
            bindTitle(holder.title, data);
            holder.source.setText(data.getSource());
            holder.readCount.setText(data.getReadCount() + "阅");
        } else if (viewHolder instanceof ImageNewsHolder) {
            Information data2 = getItem(i);
            ImageNewsHolder holder2 = (ImageNewsHolder) viewHolder;
            bindTitle(holder2.title, data2);
            holder2.source.setText(data2.getSource());
            holder2.readCount.setText(data2.getReadCount() + "阅");
            Glide.with(this.context).load(data2.getImgUrl()).placeholder(R.color.games_placeholder).transform(new GlideRoundTransform(this.context)).into(holder2.image);
        } else if (viewHolder instanceof VideoNewsHolder) {
            Information data3 = getItem(i);
            Glide.with(this.context).load(data3.getImgUrl()).placeholder(R.color.games_placeholder).transform(new GlideRoundTransform(this.context)).into(((VideoNewsHolder) viewHolder).videoPlayer.thumbImage);
            bindTitle(((VideoNewsHolder) viewHolder).title, data3);
            ((VideoNewsHolder) viewHolder).videoPlayer.setUp(data3.getVideoUrl(), "");
            ((VideoNewsHolder) viewHolder).videoPlayer.setVideoStateListener(new FragmentItemPlayerCallback(this, i));
        } else if (viewHolder instanceof VideoHolder) {
            // The header ignores item data and always plays the cover and URL held in AppConfig.
            Glide.with(this.context).load(AppConfig.videoCoverUrl).placeholder(R.color.games_placeholder).into(((VideoHolder) viewHolder).videoPlayer.thumbImage);
            ((VideoHolder) viewHolder).videoPlayer.setUp(AppConfig.videoUrl, "");
            ((VideoHolder) viewHolder).videoPlayer.setVideoStateListener(new FragmentItemPlayerCallbackAlt(this, i));
        }
        // Every bound row stores its position here; onClick casts this tag to Integer, so it must
        // be set before a click can arrive.
        viewHolder.itemView.setTag(Integer.valueOf(i));
    }

    /**
     * Titles come from the description field, not from a title field.
     */
    private void bindTitle(TextView view, Information data) {
        view.setText(data.getDes());
    }

    public void onClick(View view) {
        ItemClickListener listener = this.itemClickListener;
        if (listener != null) {
            listener.onItemClick(view, ((Integer) view.getTag()).intValue());
        }
    }

    /**
     * Inflating with a null parent drops the layout_ attributes of each layout's root, which is
     * why the player and banner holders set their own LayoutParams. Any type other than 1 to 5
     * gets the text layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_info_text, (ViewGroup) null);
            holder = new TextNewsHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_info_image, (ViewGroup) null);
            holder = new ImageNewsHolder(view);
        } else if (viewType == 3) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_info_video, (ViewGroup) null);
            holder = new VideoNewsHolder(view);
        } else if (viewType == 4) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_info_banner, (ViewGroup) null);
            holder = new BannerHolder(view);
        } else if (viewType != 5) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_info_text, (ViewGroup) null);
            holder = new TextNewsHolder(view);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_info_top_video, (ViewGroup) null);
            holder = new VideoHolder(view);
        }
        // One listener, this adapter, serves all rows; rows are told apart only by their tag.
        view.setOnClickListener(this);
        return holder;
    }

    class TextNewsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView source;
        public TextView readCount;

        public TextNewsHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tv_item_title);
            this.source = (TextView) itemView.findViewById(R.id.tv_from);
            this.readCount = (TextView) itemView.findViewById(R.id.tv_read_count);
        }
    }

    class ImageNewsHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView source;
        public TextView readCount;

        public ImageNewsHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.iv_image);
            this.title = (TextView) itemView.findViewById(R.id.tv_item_title);
            this.source = (TextView) itemView.findViewById(R.id.tv_from);
            this.readCount = (TextView) itemView.findViewById(R.id.tv_read_count);
        }
    }

    class VideoNewsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public JCVideoPlayerStandard videoPlayer;

        public VideoNewsHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tv_item_title);
            this.videoPlayer = (JCVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
            // Width is the screen width less 20dp and the height keeps 16:9; a 1080px screen where
            // 20dp is 20px gives 1060 by 596.
            int width = (int) (((float) ScreenUtils.getScreenWidth()) - ScreenUtils.dpToPx(20.0f));
            this.videoPlayer.setLayoutParams(new LinearLayout.LayoutParams(width, (width * 9) / 16));
        }
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        public BannerView banner;

        public BannerHolder(View itemView) {
            super(itemView);
            this.banner = (BannerView) itemView.findViewById(R.id.banner);
            int width = ScreenUtils.getScreenWidth();
            // Full screen width with a 5:16 height; 1080px wide gives 337px after integer
            // division.
            this.banner.setLayoutParams(new LinearLayout.LayoutParams(width, (width * 5) / 16));
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        public JCVideoPlayerStandard videoPlayer;

        public VideoHolder(View itemView) {
            super(itemView);
            this.videoPlayer = (JCVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
            int width = ScreenUtils.getScreenWidth();
            // Full width with height width * 281 / 500; 1080px wide gives 606px after integer
            // division.
            this.videoPlayer.setLayoutParams(new LinearLayout.LayoutParams(width, (width * 281) / 500));
        }
    }

    /**
     * The position is the adapter position read from the clicked row's tag, so with the header on
     * the first data row arrives as 1.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int i);
    }
}
