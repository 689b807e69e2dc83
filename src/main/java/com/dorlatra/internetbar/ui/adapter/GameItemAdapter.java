/*
 * Lists two sources as one: positions below apps.size() are GameApp rows, and the rest index into
 * desktopApps after subtracting that size. A desktop entry whose id is -1 becomes a title row
 * (type 2); other desktop entries (type 3) and all GameApp rows (type 1) share the AppHolder
 * layout. GameApp rows are started from their visible button, while desktop rows hide the button
 * and make the whole row clickable.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelia.cloudpcsdk.R;
import com.dorlatra.internetbar.bean.GameApp;
import com.dorlatra.internetbar.bean.GameDateList;

import java.util.ArrayList;
import java.util.List;

public class GameItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    //装载所有的应用
    private List<GameApp> apps;
    //存储所有的应用
    List<GameDateList.DeskListBean.AppListBean> desktopApps;
    int spanCount;

    public GameItemAdapter(Context context) {
        this.apps = new ArrayList();
        this.desktopApps = new ArrayList();
        this.spanCount = 1;
        this.context = context;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }


    //设置应用数据
    public void setData(List<GameApp> data, List<GameDateList.DeskListBean.AppListBean> desktopAppList) {

        // Both lists are copied into the adapter's own lists; a null argument makes addAll throw
        // after the earlier clears.
        this.apps.clear();
        this.apps.addAll(data);
        this.desktopApps.clear();
        this.desktopApps.addAll(desktopAppList);
        notifyDataSetChanged();
    }

    //返回应用的总数
    public int getItemCount() {
        // For example, 3 apps and 4 desktop entries give 7 rows.
        return this.apps.size() + this.desktopApps.size();
    }

    //获取当前应用的布局
    public int getItemViewType(int position) {
        // With 3 apps, position 5 reads desktopApps[2] and returns 2 only if its id is -1.
        if (position < this.apps.size()) {
            return 1;
        }
        return this.desktopApps.get(position - this.apps.size()).getId() == -1 ? 2 : 3;
    }

    //绑定应用数据
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AppHolder) {
            AppHolder appHolder = (AppHolder) holder;
            if (position < this.apps.size()) {//获取存储所有的应用 找到指点的应用 根据对应的位置获取应用名字及简介及按钮的显示和隐藏
                final GameApp app = this.apps.get(position);
                appHolder.name.setText(app.getName());
                appHolder.description.setText(app.getDes());
                Glide.with(this.context).load(app.getIcon()).placeholder(R.drawable.ic_game_default).into(appHolder.icon);
                // Shown again here because a recycled AppHolder may come from a desktop row, which
                // hides the button.
                appHolder.button.setVisibility(View.VISIBLE);
                appHolder.button.setOnClickListener(new GameItemClickListener(this, app));
                // Returns before the desktop path below, which would otherwise index desktopApps
                // with a negative offset.
                return;
            }
            final GameDateList.DeskListBean.AppListBean bean = this.desktopApps.get(position - this.apps.size());

            appHolder.button.setVisibility(View.GONE);
            appHolder.name.setText(bean.getName());
            appHolder.description.setText(bean.getTips());

            Glide.with(this.context).load(bean.getIcon()).placeholder(R.drawable.ic_game_default).into(appHolder.icon);
            // For desktop entries the whole row is the click target, and the listener holds the
            // bean, not the position.
            holder.itemView.setOnClickListener(new AppListClickListener(this, bean));
        } else if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            // Title rows only occur in the desktop part, so the subtraction always gives a valid
            // index.
            GameDateList.DeskListBean.AppListBean game = this.desktopApps.get(position - this.apps.size());
            titleHolder.title.setText(game.getName());
            titleHolder.label.setText("官方推荐");
            Glide.with(this.context).load(game.getIcon()).placeholder(R.drawable.ic_game_default).into(titleHolder.icon);
        }
    }


    /**
     * getItemViewType only returns 1, 2 or 3, so the null result is never reached. App rows
     * inflate with no parent, while title rows inflate against the parent without attaching, which
     * keeps the title layout's root layout_ attributes.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1 || viewType == 3) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_game_row, (ViewGroup) null);
            holder = new AppHolder(view);
        } else if (viewType == 2) {
            holder = new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_title, parent, false));
        }
        return holder;
    }


    class AppHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private Button button;
        private TextView name;
        private TextView description;

        public AppHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.button = (Button) itemView.findViewById(R.id.btn_start);
            // The description goes into tv_item_title and the name into tv_title.
            this.description = (TextView) itemView.findViewById(R.id.tv_item_title);
            this.name = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;
        public TextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tv_title);
            this.label = (TextView) itemView.findViewById(R.id.tv_tip);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_left_icon);
        }
    }
}
