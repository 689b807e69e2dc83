/*
 * Shows GameApp entries as tiles, each with a name and a Glide-loaded icon, and routes taps to
 * GameAppClickListener. setItems replaces the adapter's own list and redraws all tiles. Each
 * tile's container gets the height given to the constructor. That height is applied once when each
 * holder is created, not on every bind.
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
import com.lornelia.cloudpcsdk.R;
import com.dorlatra.internetbar.bean.GameApp;

import java.util.ArrayList;
import java.util.List;

public class GameAppAdapter extends RecyclerView.Adapter<GameAppAdapter.GameAppViewHolder> {

    Context context;

    private List<GameApp> games = new ArrayList<>();

    /**
     * Height in pixels assigned to each tile's container; LayoutParams constants such as
     * MATCH_PARENT (-1) also work here. Read by the inner holder class.
     */
    private int itemHeight;

    public GameAppAdapter(Context context, int itemHeight) {
        this.context = context;
        this.itemHeight = itemHeight;
    }

    @Override
    public void onBindViewHolder(GameAppAdapter.GameAppViewHolder viewHolder, int position) {
        GameApp data = getItem(position);
        viewHolder.titleView.setText(data.getName());
        // The default game icon shows until the URL loads; Glide ties the request to the view, so
        // rebinding a recycled holder replaces the previous tile's load.
        Glide.with(context).load(data.getIcon()).placeholder(R.drawable.ic_game_default).into(viewHolder.iconView);
        viewHolder.itemView.setOnClickListener(new GameAppClickListener(this, data));
    }

    public void setItems(List<GameApp> games) {
        this.games.clear();
        this.games.addAll(games);
        this.notifyDataSetChanged();
    }

    public GameApp getItem(int position) {
        return games.get(position);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public GameAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_app, null);
        return new GameAppViewHolder(view);
    }

    class GameAppViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private LinearLayout container;

        public GameAppViewHolder(View layout) {
            super(layout);
            iconView = layout.findViewById(R.id.iv_icon);
            titleView = layout.findViewById(R.id.tv_title);
            container = layout.findViewById(R.id.bg);
            // Only the height is replaced; the width from the inflated layout stays.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = itemHeight;
            container.setLayoutParams(params);
        }
    }
}
