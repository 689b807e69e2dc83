/*
 * A RecyclerView adapter that shows desk app entries, each with its name and an icon loaded
 * through Glide, in rows whose content height comes from the constructor. addAllData replaces the
 * whole list and clearData empties it, and both refresh every row. A tap on a row passes the
 * entry's package to AppUtils.ExcuteApp, and only when that returns false passes the entry's
 * detail string to AppUtils.goLandActivity.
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
import com.dorlatra.internetbar.bean.GameDateList;
import com.dorlatra.internetbar.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DeskAppAdapter extends RecyclerView.Adapter<DeskAppAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Height set on each row's ll_content in ViewHolder, used as given with no unit conversion.
     */
    private int itemH;
    private List<GameDateList.DeskListBean.AppListBean> dataList = new ArrayList<>();

    public DeskAppAdapter(Context mContext, int itemH) {
        this.mContext = mContext;
        this.itemH = itemH;
    }


    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the rows.
     */
    public void addAllData(List<GameDateList.DeskListBean.AppListBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();

    }

    public void clearData() {

        this.dataList.clear();
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so no parent-based layout params are applied
        // here.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_desk_app, null);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final GameDateList.DeskListBean.AppListBean item = getItem(position);

        holder.tv_title.setText(item.getName());

        // The placeholder drawable shows until the icon finishes loading.
        Glide.with(mContext).load(item.getIcon())
                .placeholder(R.drawable.bg_desk_control1)
                .into(holder.iv_logo);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pkg = item.getPackageX();
                String url = item.getDetail();
                if (!AppUtils.ExcuteApp(mContext, pkg)) {
                    AppUtils.goLandActivity(mContext, url, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public GameDateList.DeskListBean.AppListBean getItem(int position) {
        // A position outside 0 to size minus one throws IndexOutOfBoundsException.
        return dataList.get(position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_logo;
        private TextView tv_title;
        private LinearLayout ll_content;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);

            // The item_desk_app layout must have an ll_content view that already holds layout
            // params, or this line fails.
            ViewGroup.LayoutParams lp = ll_content.getLayoutParams();
            lp.height = itemH;
            ll_content.setLayoutParams(lp);
        }
    }
}
