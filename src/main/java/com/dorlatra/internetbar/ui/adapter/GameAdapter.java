/*
 * Shows a list of games, each row with a title, an optional tag, a cover image and a click handler
 * built from its position. setGames swaps the list and redraws, while the holder binds its views
 * through ButterKnife and sizes the cover from the screen width.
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
import com.dorlatra.internetbar.bean.GameBean;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

// 装载游戏列表
public class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    //存储所有的游戏列表
    List<GameBean.ServerListBean> games=new ArrayList<>();
    public GameAdapter(Context context) {
        this.context=context;
    }

    //设置游戏列表信息
    public void setGames(List<GameBean.ServerListBean> games) {
        // Keeps the caller's list itself rather than a copy, so the caller must not change it
        // without notifying; a null list makes getItemCount throw.
        this.games = games;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameHolder gameHolder=(GameHolder)holder;
        if(!TextUtils.isEmpty(games.get(position).getTitle())){//游戏名字
            gameHolder.tvTitle.setText(games.get(position).getTitle());
        }
        // Both branches set visibility, so a recycled row never carries the tag view's visibility
        // over from its previous game.
        if(!TextUtils.isEmpty(games.get(position).getTag())){//游戏类型
            gameHolder.tvTags.setVisibility(View.VISIBLE);
            gameHolder.tvTags.setText(games.get(position).getTag());
        }else {
            gameHolder.tvTags.setVisibility(View.GONE);
        }
		//配置图标
        Glide.with(context).load(games.get(position).getCover()).placeholder(R.color.games_placeholder).into(gameHolder.ivPicture);
        // A new listener holding this position is set on each bind, replacing the one from the
        // row's last use.
        gameHolder.rl_all.setOnClickListener(new GameDetailClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not
        // applied.
        View view= LayoutInflater.from(context).inflate(R.layout.item_game,null);
        return new GameHolder(view);
    }


    class GameHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_picture)
        ImageView ivPicture;
		//游戏标签
        @Bind(R.id.tv_tags)
        TextView tvTags;
		//游戏名字
        @Bind(R.id.tv_title)
        TextView tvTitle;
		//条目根布局，响应点击
        @Bind(R.id.rl_all)
        RelativeLayout rl_all;
        public GameHolder(View itemView) {
            super(itemView);
            // Must run before ivPicture is used below, since that field is null until bound.
            ButterKnife.bind(this, itemView);
			//获取资源的尺寸
            int size=(int)(ScreenUtils.getScreenWidth()/2-context.getResources().getDimension(R.dimen.game_item_margin));
            AppHelper.setViewSize(ivPicture,size,size*100/165);
        }
    }
}
