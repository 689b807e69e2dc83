/*
 * Shows one avatar per attending user of a GroupSaleDetail. setDetail replaces the detail and
 * refreshes the list, and getItemCount reads the attendee list size. Each bind marks position 0
 * with the captain label. It then shows either an empty-seat icon or the user's head image, loaded
 * as a circle through GlideUtil.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.GroupSaleDetail;
import com.dorlatra.internetbar.utils.GlideUtil;

public class CollagePeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private GroupSaleDetail detail;
    private Context context;

    class AvatarViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView label;

        public AvatarViewHolder(View view) {
            super(view);
            this.avatar = (ImageView) view.findViewById(R.id.iv_head);
            this.label = (TextView) view.findViewById(R.id.tv_captain);
        }
    }

    public CollagePeopleAdapter(Context context) {
        this.context = context;
    }

    public void setDetail(GroupSaleDetail detail) {
        this.detail = detail;
        notifyDataSetChanged();
    }

    /**
     * setDetail has to run before the RecyclerView asks for a count, because the count is read
     * straight from the detail field.
     */
    @Override
    public int getItemCount() {
        return this.detail.getAttendUserInfoList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        AvatarViewHolder holder = (AvatarViewHolder) viewHolder;
        // Position 0 is treated as the captain. The label is hidden explicitly on every other
        // position because a recycled holder may have shown it before.
        if (i == 0) {
            holder.label.setVisibility(View.VISIBLE);
        } else {
            holder.label.setVisibility(View.GONE);
        }
        // A null entry, or one with an empty user name, counts as an unfilled seat, so placeholder
        // entries in the attendee list show the empty-seat icon and no head image is loaded.
        if (this.detail.getAttendUserInfoList().get(i) == null || TextUtils.isEmpty(this.detail.getAttendUserInfoList().get(i).getUserName())) {
            holder.avatar.setImageResource(R.drawable.ic_seat_empty);
        } else {
            GlideUtil.loadCircleImage(this.context, this.detail.getAttendUserInfoList().get(i).getHeadUrl(), R.drawable.ic_header_default, holder.avatar);
        }
        holder.itemView.setOnClickListener(new CollagePeopleClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AvatarViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_collage_people, null));
    }
}
