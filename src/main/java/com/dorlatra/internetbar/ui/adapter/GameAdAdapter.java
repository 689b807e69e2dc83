/*
 * Feeds a RecyclerView of home tiles from a list of GameAd entries that setItems replaces
 * wholesale before redrawing everything. onBindViewHolder picks each tile's look from its
 * position. The first tile shows login state and avatar, the second shows the configuration choice
 * stored in SpUtils, and the third is a coins tile. Every later tile shows an ad icon loaded with
 * Glide. Each branch attaches its own click listener and hands it this adapter. Because the count
 * is the list size, entries at indexes 0 to 2 are used up by the fixed tiles and only entries from
 * index 3 on appear as ads.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelia.cloudpcsdk.R;
import com.dorlatra.internetbar.bean.GameAd;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.presenter.HomePresenter;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.GlideUtil.GlideRoundTransform;
import com.dorlatra.internetbar.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class GameAdAdapter extends RecyclerView.Adapter<GameAdAdapter.GameAdViewHolder> {

    /**
     * Package-visible so listeners in this package that receive the adapter can reach the context.
     */
    Context context;

    HomePresenter presenter;

    /**
     * Owned by the adapter: setItems copies entries in, so later changes to the caller's list do
     * not show until setItems is called again.
     */
    private List<GameAd> items = new ArrayList<>();

    public GameAdAdapter(Context context, HomePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(GameAdAdapter.GameAdViewHolder viewHolder, int position) {

        // Fetched for every position, though only positions 3 and up read it.
        GameAd bean = getItem(position);
        // slots 0-2 are fixed entries; the rest show ads
        if (0 == position) {
            // Each branch sets title and tag visibility itself because holders are recycled across
            // positions; a holder last used for an ad has its title hidden and must be shown again
            // here.
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.tagView.setVisibility(View.GONE);
            // Logged in: the title shows the nickname and the avatar is rounded by
            // GlideRoundTransform, with the default avatar shown while it loads.
            if (AppHelper.isLoggedIn()) {
                viewHolder.titleView.setBackgroundResource(R.drawable.bg_tile_user_on);
                viewHolder.titleView.setText(UserInfo.getInstance().getNickName());
                Glide.with(context)
                        .load(UserInfo.getInstance().getHeadIMG())
                        .placeholder(R.drawable.ic_avatar_default)
                        .transform(new GlideRoundTransform(context))
                        .into(viewHolder.iconView);
            } else {
                viewHolder.titleView.setBackgroundResource(R.drawable.bg_tile_user_off);
                viewHolder.titleView.setText("未登录");
                viewHolder.iconView.setImageResource(R.drawable.ic_avatar_default);
            }
            viewHolder.itemView.setOnClickListener(new MineEntryClickListener(this));
        } else if (1 == position) {
            // Read on every bind with a default of 0 when nothing is stored, so a changed choice
            // appears once this tile is rebound.
            int type = SpUtils.getInstance()
                    .getInt("CloudComputer_config", 0);
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.tagView.setVisibility(View.VISIBLE);

            // Only 0 means standard; any other stored value, such as 1 or 2, shows the high
            // configuration.
            if (0 == type) {
                viewHolder.iconView.setBackgroundResource(R.drawable.ic_config_standard);
                viewHolder.titleView.setBackgroundResource(R.drawable.bg_tile_config_standard);
                viewHolder.titleView.setText("当前标配");
                viewHolder.subtitleView.setText("中性能 中配置");
            } else {
                viewHolder.iconView.setBackgroundResource(R.drawable.ic_config_high);
                viewHolder.titleView.setBackgroundResource(R.drawable.bg_tile_config_high);
                viewHolder.titleView.setText("当前高配");
                viewHolder.subtitleView.setText("高性能 高配置");
            }
            viewHolder.itemView.setOnClickListener(new SwitchConfigClickListener(this));
        } else if (2 == position) {
            // Coins tile: title and tag are hidden and all three texts cleared, so no text left
            // from a recycled holder shows through.
            viewHolder.iconView.setImageResource(R.drawable.ic_tile_coins);
            viewHolder.tagView.setVisibility(View.GONE);
            viewHolder.tagView.setText("");
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.titleView.setText("");
            viewHolder.subtitleView.setText("");
            viewHolder.itemView.setOnClickListener(new LoginCoinClickListener(this));
        } else {
            // The notice title is prepared but left hidden, so ad tiles show only the rounded icon
            // loaded from the entry's URL.
            viewHolder.tagView.setVisibility(View.GONE);
            viewHolder.titleView.setBackgroundResource(R.drawable.bg_tile_notice);
            viewHolder.titleView.setText("公告");
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.subtitleView.setText("");
            Glide.with(context)
                    .load(bean.getIconUrl())
                    .placeholder(R.drawable.ic_game_default)
                    .transform(new GlideRoundTransform(context))
                    .into(viewHolder.iconView);
            // The listener keeps the bean bound here, so a click acts on the entry shown at bind
            // time.
            viewHolder.itemView.setOnClickListener(new GameAdClickListener(this, bean));
        }
    }

    /**
     * Replaces all entries and redraws every tile, the fixed ones included, since
     * notifyDataSetChanged carries no finer change information.
     */
    public void setItems(List<GameAd> games) {
        this.items.clear();
        this.items.addAll(games);
        this.notifyDataSetChanged();
    }

    public GameAd getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GameAdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_ad, null);
        return new GameAdViewHolder(view);
    }

    /**
     * Inner holder that finds the four views by id once per created holder, so binding never
     * repeats findViewById.
     */
    class GameAdViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView subtitleView;
        private TextView tagView;

        public GameAdViewHolder(View layout) {
            super(layout);
            iconView = layout.findViewById(R.id.iv_icon);
            titleView = layout.findViewById(R.id.tv_title);
            subtitleView = layout.findViewById(R.id.tv_subtitle);
            tagView = layout.findViewById(R.id.tv_tag);
        }
    }
}
