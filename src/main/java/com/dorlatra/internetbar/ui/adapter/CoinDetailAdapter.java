/*
 * Shows a list of coin records in a RecyclerView. Callers append records with addItems or empty
 * the list with clear, and each call refreshes the whole list. onBindViewHolder takes the record
 * at a position and fills the holder's title, amount, date and optional description. The holder's
 * views are bound by ButterKnife in its constructor.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;
import com.dorlatra.internetbar.bean.CoinDetail;

import java.util.ArrayList;
import java.util.List;

public class CoinDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CoinDetail.RecordsInfoListBean> items = new ArrayList<>();

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind({R.id.tv_coin})
        TextView tvCoin;
        @Bind({R.id.tv_date})
        TextView tvDate;
        @Bind({R.id.tv_title})
        TextView tvTitle;
        @Bind({R.id.tv_des})
        TextView tv_des;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public CoinDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both this method and addItems call notifyDataSetChanged, so every visible row is rebound,
     * not just the changed range.
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<CoinDetail.RecordsInfoListBean> records) {
        this.items.addAll(records);
        notifyDataSetChanged();
    }

    public CoinDetail.RecordsInfoListBean getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    private void bindItem(RecyclerView.ViewHolder holder, CoinDetail.RecordsInfoListBean item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText(item.getTitle());
        // The amount string is parsed as HTML, so any markup it carries is rendered as styled text
        // rather than shown literally.
        viewHolder.tvCoin.setText(Html.fromHtml(item.getAmount()));
        viewHolder.tvDate.setText(item.getAddDate());
        // Both branches set visibility because holders are recycled. A null or empty description
        // hides the line with GONE (8) so it takes no space, and a later non-empty one must show
        // it again with VISIBLE (0).
        if (TextUtils.isEmpty(item.getDescribe())) {
            viewHolder.tv_des.setVisibility(8);
        } else {
            viewHolder.tv_des.setVisibility(0);
            viewHolder.tv_des.setText(item.getDescribe());
        }
        holder.itemView.setOnClickListener(new CoinDetailClickListener(this));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own layout parameters, and the
        // RecyclerView then applies its defaults.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_coin_detail, null);
        return new ViewHolder(view);
    }
}
