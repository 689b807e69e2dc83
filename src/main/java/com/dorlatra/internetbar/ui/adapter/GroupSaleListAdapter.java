/*
 * Shows a list of group-sale entries in a RecyclerView, one row per bean, and styles each row by
 * the bean's status. Callers fill the list through clearItems and addItems, and each call redraws
 * the whole list. onCreateViewHolder inflates a row and onBindViewHolder paints it. Statuses 0 and
 * 1 show a live countdown and how many people are still needed; statuses 2 and 3 show the end date
 * and a result badge instead. Row clicks and countdown expiry go to listener objects that receive
 * this adapter and the row's bean.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.GroupSaleList;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.DateUtils2;
import com.dorlatra.internetbar.utils.GlideUtil;
import com.dorlatra.internetbar.view.widget.CustomDigitalClock;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupSaleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GroupSaleList.GroupInfoListBean> beans = new ArrayList<>();
    Context context;
    Drawable timeDrawable;

    public GroupSaleListAdapter(Context context) {
        this.context = context;
        // Clock icon built once from two game_item_margin sizes and shared by every countdown row,
        // so it is not recreated on each bind.
        timeDrawable = AppHelper.createBoundedDrawable(context, R.drawable.ic_time, context.getResources().getDimensionPixelOffset(R.dimen.game_item_margin), context.getResources().getDimensionPixelOffset(R.dimen.game_item_margin));
    }


    public void clearItems() {
        beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items, so repeated calls accumulate pages; call clearItems first
     * to replace the list.
     */
    public void addItems(List<GroupSaleList.GroupInfoListBean> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    boolean editMode = false;

    /**
     * Posts the plain string REFRESH_GROUP_SALE_LIST on the default EventBus, so only subscribers
     * that accept a String event receive it, and they must compare its value.
     */
    public void postRefreshEvent(GroupSaleList.GroupInfoListBean bean) {
        EventBus.getDefault().post("REFRESH_GROUP_SALE_LIST");

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        final GroupSaleList.GroupInfoListBean bean = beans.get(position);
        // The end time is set for every status, even 2 and 3 where the clock is hidden, so a
        // recycled clock never keeps the previous row's deadline.
        vh.remainTime.setEndTime(DateUtils2.parseDate(bean.getEndDate()));
        vh.tv_nick.setText(bean.getNickName());
        vh.tv_group_title.setText(bean.getTitle());
        // Width -1 is MATCH_PARENT and the height comes from money_group_item_height. This is
        // needed because the row is inflated without a parent, so the XML root's own size
        // attributes are not turned into layout params.
        vh.itemView.setLayoutParams(new AbsListView.LayoutParams(-1, context.getResources().getDimensionPixelSize(R.dimen.money_group_item_height)));
        GlideUtil.loadCircleImage(context, bean.getHeadUrl(), R.drawable.ic_header_default, vh.iv_head);
        // Each branch resets every view that the other branches change (text, colours,
        // backgrounds, visibility, the compound drawable) because holders are recycled across
        // statuses. A status outside 0 to 3 matches no branch, so the row keeps its previous look.
        if (bean.getStatus() == 0) {
            vh.tv_go.setText("去拼团");
            // The count is wrapped in a font tag so that only the number turns red. For stillCount
            // 3 the row reads 还差3人拼成 (three more people needed), with the 3 highlighted.
            vh.tv_stillcount.setText(Html.fromHtml("还差<font color= '#f6344c'>" + bean.getStillCount() + "</font>人拼成"));
            vh.tv_stillcount.setTextColor(0xff444444);
            vh.tv_starttime_or_tips.setTextColor(0xff666666);
            vh.tv_starttime_or_tips.setText("剩余");
            vh.tv_starttime_or_tips.setCompoundDrawables(timeDrawable, null, null, null);
            vh.tv_captain.setBackgroundResource(R.drawable.bg_group_captain);
            vh.tv_go.setBackgroundResource(R.drawable.bg_group_go);
            vh.remainTime.setVisibility(View.VISIBLE);
            vh.iv_tips.setVisibility(View.GONE);
        } else {
            // Status 1 is laid out like status 0; only the button text differs, 正在拼团 (grouping in
            // progress) instead of 去拼团 (join the group).
            if (bean.getStatus() == 1) {
                vh.tv_go.setText("正在拼团");
                vh.tv_stillcount.setTextColor(0xff444444);
                vh.tv_starttime_or_tips.setText("剩余");
                vh.tv_starttime_or_tips.setTextColor(0xff666666);
                vh.tv_starttime_or_tips.setCompoundDrawables(timeDrawable, null, null, null);
                vh.remainTime.setVisibility(View.VISIBLE);
                vh.tv_stillcount.setText(Html.fromHtml("还差<font color= '#f6344c'>" + bean.getStillCount() + "</font>人拼成"));
                vh.tv_captain.setBackgroundResource(R.drawable.bg_group_captain);
                vh.tv_go.setBackgroundResource(R.drawable.bg_group_go);
                vh.iv_tips.setVisibility(View.GONE);
            } else {
                // Status 2 (已失效, expired) replaces the countdown with the raw end-date string,
                // greys the text, removes the clock icon and shows the expired badge.
                if (bean.getStatus() == 2) {
                    vh.tv_go.setText("已失效");
                    vh.tv_stillcount.setTextColor(0xff999999);
                    vh.tv_stillcount.setText("结束时间");
                    vh.remainTime.setVisibility(View.GONE);
                    vh.tv_starttime_or_tips.setText(bean.getEndDate());
                    vh.tv_starttime_or_tips.setTextColor(0xff999999);
                    vh.tv_starttime_or_tips.setCompoundDrawables(null, null, null, null);
                    vh.tv_captain.setBackgroundResource(R.drawable.bg_group_ended);
                    vh.tv_go.setBackgroundResource(R.drawable.bg_group_ended);
                    vh.iv_tips.setVisibility(View.VISIBLE);
                    vh.iv_tips.setImageResource(R.drawable.ic_group_expired);
                } else if (bean.getStatus() == 3) {
                    vh.tv_go.setText("拼团成功");
                    vh.tv_stillcount.setTextColor(0xff999999);
                    vh.tv_starttime_or_tips.setTextColor(0xff999999);
                    vh.tv_stillcount.setText("结束时间");
                    vh.tv_starttime_or_tips.setText(bean.getEndDate());
                    vh.tv_starttime_or_tips.setCompoundDrawables(null, null, null, null);
                    vh.remainTime.setVisibility(View.GONE);
                    vh.tv_captain.setBackgroundResource(R.drawable.bg_group_ended);
                    vh.tv_go.setBackgroundResource(R.drawable.bg_group_ended);
                    vh.iv_tips.setImageResource(R.drawable.ic_group_success);
                    vh.iv_tips.setVisibility(View.VISIBLE);
                }
            }
        }
        // Both listeners are replaced on every bind, so a recycled row acts on its current bean
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(new GroupSaleClickListener(this, bean));
        vh.remainTime.setOnCountdownEndListener(new GroupSaleCountdownListener(this, bean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_sale, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.tv_captain)
        TextView tv_captain;
        @Bind(R.id.tv_nick)
        TextView tv_nick;
        @Bind(R.id.tv_group_title)
        TextView tv_group_title;
        @Bind(R.id.tv_go)
        TextView tv_go;

        @Bind(R.id.tv_stillcount)
        TextView tv_stillcount;
        @Bind(R.id.tv_starttime_or_tips)
        TextView tv_starttime_or_tips;
        @Bind(R.id.remain_time)
        CustomDigitalClock remainTime;

        @Bind(R.id.iv_tips)
        ImageView iv_tips;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
