/*
 * Shows desk apps, each with a name and a Glide-loaded icon, in rows whose content area is forced
 * to one fixed height. setItems replaces the whole list and redraws. Each bind attaches a
 * GameAppClickListener2 for that app, which uses the context field to check installs and open
 * links.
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
import com.dorlatra.internetbar.bean.GameDateList;

import java.util.ArrayList;
import java.util.List;

public class DeskAdapter extends RecyclerView.Adapter<DeskAdapter.GameAppViewHolder> {

    Context context;

    /**
     * The adapter's own list, filled by copying in setItems, so later edits to the caller's list
     * do not reach the adapter.
     */
    private List<GameDateList.DeskListBean.AppListBean> items = new ArrayList<>();
    /**
     * Height in pixels given to ll_content of every row; it is applied once per holder when the
     * holder is created, not on each bind.
     */
    private int itemHeight;

    public DeskAdapter(Context context, int itemHeight) {
        this.context = context;
        this.itemHeight = itemHeight;
    }

    @Override
    public void onBindViewHolder(GameAppViewHolder holder, int position) {
        GameDateList.DeskListBean.AppListBean model = getItem(position);
        holder.name.setText(model.getName());
        Glide.with(context).load(model.getIcon()).placeholder(R.drawable.ic_game_default).into(holder.icon);

        holder.itemView.setOnClickListener(new GameAppClickListener2(this,model));
    }
    /**
     * Clears before adding so the adapter mirrors the new list exactly; passing null throws from
     * addAll after the old items are already cleared.
     */
    public void setItems(List<GameDateList.DeskListBean.AppListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public GameDateList.DeskListBean.AppListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GameAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_app, null);
        return new GameAppViewHolder(view);
    }

    class GameAppViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private LinearLayout container;

        public GameAppViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_title);
            container = (LinearLayout) itemView.findViewById(R.id.ll_content);
            // Overriding the height here fixes every row to itemHeight, whatever height
            // item_game_app declares.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = itemHeight;
            container.setLayoutParams(params);
        }
    }
}
