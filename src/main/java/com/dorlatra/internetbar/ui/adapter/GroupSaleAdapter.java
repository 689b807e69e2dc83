/*
 * Backs a looping list of group-buy entries: getCount reports Integer.MAX_VALUE and every position
 * is mapped onto the stored list by modulo, so the rows repeat without end. Each row shows the
 * group's title, nickname and avatar, and a countdown clock set from the entry's end date. The
 * status value picks one of four looks, and each look sets the labels, colours, backgrounds and
 * visibility it needs, because row views are recycled. When a clock runs out,
 * GroupCountdownListener calls removeItem, and when that empties the list the BannerView2 passed
 * in is told through notifyEmpty.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.GroupSaleList;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.DateUtils2;
import com.dorlatra.internetbar.utils.GlideUtil;
import com.dorlatra.internetbar.view.widget.BannerView2;
import com.dorlatra.internetbar.view.widget.CustomDigitalClock;

import java.util.ArrayList;
import java.util.List;

public class GroupSaleAdapter extends BaseAdapter {
    /**
     * Shared by every row as the icon left of the remaining-time label; it is built once with the
     * item margin dimension as both sizes, and setCompoundDrawables draws it at its own bounds.
     */
    Drawable leftIcon;
    private List<GroupSaleList.GroupInfoListBean> items = new ArrayList();
    private Context context;
    private LayoutInflater inflater;
    private BannerView2 listener;

    public GroupSaleAdapter(Context context, BannerView2 listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(this.context);
        this.leftIcon = AppHelper.createBoundedDrawable(context, R.drawable.ic_time, this.context.getResources().getDimensionPixelOffset(R.dimen.game_item_margin), this.context.getResources().getDimensionPixelOffset(R.dimen.game_item_margin));
    }

    /**
     * Removes by equals; the list is redrawn even when the bean was not in it, and notifyEmpty
     * runs whenever the list ends up empty, including when it already was.
     */
    public void removeItem(GroupSaleList.GroupInfoListBean bean) {
        this.items.remove(bean);
        notifyDataSetChanged();
        if (this.items.size() == 0) {
            this.listener.notifyEmpty();
        }
    }

    /**
     * isClean true replaces the entries and false appends to them; both redraw.
     */
    public void setItems(List<GroupSaleList.GroupInfoListBean> list, boolean isClean) {
        if (isClean) {
            this.items.clear();
        }
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    // 循环展示，位置对列表长度取模
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public Object getItem(int position) {
        // Needs at least one entry: with an empty list the modulo has a zero divisor and throws
        // ArithmeticException. With 3 entries, position 7 maps to index 1.
        return this.items.get(position % this.items.size());
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GroupItemHolder holder;
        View view;
        // A new view is set up in the status-0 look before binding; recycled views get their
        // holder back from the tag.
        if (convertView == null) {
            holder = new GroupItemHolder();
            view = this.inflater.inflate(R.layout.item_group_sale, null);
            holder.clock = (CustomDigitalClock) view.findViewById(R.id.remain_time);
            holder.endLabel = (TextView) view.findViewById(R.id.tv_stillcount);
            holder.statusText = (TextView) view.findViewById(R.id.tv_go);
            holder.title = (TextView) view.findViewById(R.id.tv_group_title);
            holder.background = (TextView) view.findViewById(R.id.tv_captain);
            holder.nickname = (TextView) view.findViewById(R.id.tv_nick);
            holder.avatar = (ImageView) view.findViewById(R.id.iv_head);
            holder.stateImage = (ImageView) view.findViewById(R.id.iv_tips);
            holder.remainLabel = (TextView) view.findViewById(R.id.tv_starttime_or_tips);
            holder.statusText.setText("去拼团");
            holder.endLabel.setTextColor(-12303292);
            holder.remainLabel.setTextColor(-10066330);
            holder.remainLabel.setText("剩余");
            holder.remainLabel.setCompoundDrawables(this.leftIcon, null, null, null);
            holder.background.setBackgroundResource(R.drawable.bg_group_captain);
            holder.statusText.setBackgroundResource(R.drawable.bg_group_go);
            holder.clock.setVisibility(View.VISIBLE);
            holder.stateImage.setVisibility(View.GONE);
            // Width -1 fills the parent and the height is fixed by money_group_item_height.
            view.setLayoutParams(new AbsListView.LayoutParams(-1, this.context.getResources().getDimensionPixelSize(R.dimen.money_group_item_height)));
            view.setTag(holder);
        } else {
            holder = (GroupItemHolder) convertView.getTag();
            view = convertView;
        }
        // Same modulo mapping as getItem, with the same need for a non-empty list.
        GroupSaleList.GroupInfoListBean bean = this.items.get(position % this.items.size());
        // The clock counts toward the millisecond value parsed from the end date string.
        long endTime = DateUtils2.parseToMillis(bean.getEndDate());
        holder.clock.setEndTime(endTime);
        holder.nickname.setText(bean.getNickName());
        holder.title.setText(bean.getTitle());
        GlideUtil.loadImage(this.context, bean.getHeadUrl(), R.drawable.ic_header_default, holder.avatar);
        // Statuses 0 and 1 show the clock, the number still needed and the active backgrounds,
        // differing only in the button text; 2 and 3 hide the clock and show the end date itself
        // and a state image. Any other status changes none of these, so the row keeps whatever its
        // view showed before.
        if (bean.getStatus() == 0) {
            holder.statusText.setText("去拼团");
            // fromHtml turns the font tag into coloured text around the still-needed count.
            holder.endLabel.setText(Html.fromHtml("还差<font color= '#f6344c'>" + bean.getStillCount() + "</font>人拼成"));
            holder.endLabel.setTextColor(-12303292);
            holder.remainLabel.setTextColor(-10066330);
            holder.remainLabel.setText("剩余");
            holder.remainLabel.setCompoundDrawables(this.leftIcon, null, null, null);
            holder.background.setBackgroundResource(R.drawable.bg_group_captain);
            holder.statusText.setBackgroundResource(R.drawable.bg_group_go);
            holder.clock.setVisibility(View.VISIBLE);
            holder.stateImage.setVisibility(View.GONE);
        } else if (bean.getStatus() == 1) {
            holder.statusText.setText("正在拼团");
            holder.endLabel.setTextColor(-12303292);
            holder.remainLabel.setText("剩余");
            holder.remainLabel.setTextColor(-10066330);
            holder.remainLabel.setCompoundDrawables(this.leftIcon, null, null, null);
            holder.clock.setVisibility(View.VISIBLE);
            holder.endLabel.setText(Html.fromHtml("还差<font color= '#f6344c'>" + bean.getStillCount() + "</font>人拼成"));
            holder.background.setBackgroundResource(R.drawable.bg_group_captain);
            holder.statusText.setBackgroundResource(R.drawable.bg_group_go);
            holder.stateImage.setVisibility(View.GONE);
        } else if (bean.getStatus() == 2) {
            holder.statusText.setText("已失效");
            holder.endLabel.setTextColor(-6710887);
            holder.endLabel.setText("结束时间");
            holder.clock.setVisibility(View.GONE);
            holder.remainLabel.setText(bean.getEndDate());
            holder.remainLabel.setTextColor(-6710887);
            holder.remainLabel.setCompoundDrawables(null, null, null, null);
            holder.background.setBackgroundResource(R.drawable.bg_group_ended);
            holder.statusText.setBackgroundResource(R.drawable.bg_group_ended);
            holder.stateImage.setVisibility(View.VISIBLE);
            holder.stateImage.setImageResource(R.drawable.ic_group_expired);
        } else if (bean.getStatus() == 3) {
            holder.statusText.setText("拼团成功");
            holder.endLabel.setTextColor(-6710887);
            holder.remainLabel.setTextColor(-6710887);
            holder.endLabel.setText("结束时间");
            holder.remainLabel.setText(bean.getEndDate());
            holder.remainLabel.setCompoundDrawables(null, null, null, null);
            holder.clock.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.drawable.bg_group_ended);
            holder.statusText.setBackgroundResource(R.drawable.bg_group_ended);
            holder.stateImage.setImageResource(R.drawable.ic_group_success);
            holder.stateImage.setVisibility(View.VISIBLE);
        }
        // 倒计时结束后从列表中移除该团
        holder.clock.setCountdownListener(new GroupCountdownListener(this, bean));
        return view;
    }

    /**
     * Cached in each row view's tag so getView finds the child views without looking them up
     * again.
     */
    private class GroupItemHolder {
        private CustomDigitalClock clock;
        private ImageView avatar;
        private TextView endLabel;
        private TextView statusText;
        private TextView title;
        private TextView nickname;
        private TextView remainLabel;
        public TextView background;
        public ImageView stateImage;

        private GroupItemHolder() {
        }
    }
}
