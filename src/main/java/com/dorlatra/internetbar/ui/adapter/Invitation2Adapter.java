/*
 * Lists invited users as a ranked RecyclerView. The rank comes from the list position, not from
 * the bean, and each row shows an avatar, a display name, a charge count and reward coins.
 * clearItems and addItems edit the backing list and redraw everything. onBindViewHolder fetches
 * the bean through getItem and hands it to bindItem. Row clicks go to a listener that receives
 * only this adapter.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlatra.internetbar.bean.Invitation2Bean;
import com.dorlatra.internetbar.utils.GlideUtil;
import com.sh.sdk.shareinstall.R;

import java.util.ArrayList;
import java.util.List;

public class Invitation2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Invitation2Bean.ApprenticeListBean> apprentices = new ArrayList<>();

    public Invitation2Adapter(Context context) {
        this.context = context;
    }


    public void clearItems() {
        apprentices.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<Invitation2Bean.ApprenticeListBean> apprenticeListBeen) {
        apprentices.addAll(apprenticeListBeen);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
     */
    public Invitation2Bean.ApprenticeListBean getItem(int position) {
        return apprentices.get(position);
    }

    @Override
    public int getItemCount() {
        return apprentices.size();
    }

    private void bindItem(RecyclerView.ViewHolder holder, final Invitation2Bean.ApprenticeListBean bean, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The coin label's colour, background and padding are reset on every bind, so a recycled
        // row looks the same whatever state it had before. The coin count is inserted into the
        // engage_apprentice_coins format string as text.
        viewHolder.tvGoldNumber.setTextColor(0xffff9b0c);
        viewHolder.tvGoldNumber.setBackgroundResource(R.color.transparent);
        viewHolder.tvGoldNumber.setText(String.format(context.getString(R.string.engage_apprentice_coins), bean.getRewardCoins() + ""));
        viewHolder.tvGoldNumber.setPadding(0, 0, 0, 0);
        // Zero-based positions 0 to 2 become ranks 1 to 3 in bold red. From position 3 on the rank
        // is plain grey text; for example, position 4 shows 5.
        if (position < 3) {
            viewHolder.tvRank.setText(Html.fromHtml("<b>" + (position + 1) + "</tt></b>"));
            viewHolder.tvRank.setTextColor(Color.RED);
        } else {
            viewHolder.tvRank.setText((position + 1) + "");
            viewHolder.tvRank.setTextColor(0xFF666666);
        }
        // Falls back to the user name when the nick is null or empty.
        viewHolder.tvName.setText(!TextUtils.isEmpty(bean.getUserNick()) ? bean.getUserNick() : bean.getUserName());
        viewHolder.tv_count.setText("" + bean.getChargeCount());
        // The description line is hidden on every row.
        viewHolder.tvDes.setVisibility(View.GONE);
        GlideUtil.loadCircleImage(context, bean.getHeadUrl(), R.drawable.ic_header_default, viewHolder.ivIcon);
        // A new listener is created on each bind; it receives the adapter only, not the bean or
        // the position.
        holder.itemView.setOnClickListener(new Invitation2ClickListener(this));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, getItem(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invitation2, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_rank)
        TextView tvRank;
        @Bind(R.id.iv_apprentice_head)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_des)
        TextView tvDes;
        @Bind(R.id.tv_gold_number)
        TextView tvGoldNumber;
        @Bind(R.id.tv_count)
        TextView tv_count;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
