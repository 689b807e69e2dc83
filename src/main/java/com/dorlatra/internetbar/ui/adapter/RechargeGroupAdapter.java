/*
 * Shows recharge cards and group-sale offers in one flat list of Objects, where the runtime kind
 * of each entry decides its row: null for the top help image, String for a section title,
 * GroupSaleListBean for an offer and RechargeListBean for a recharge card. getItemViewType turns
 * the kind into a DataType value, and onCreateViewHolder and onBindViewHolder branch on that same
 * value. setItems replaces the whole list. Selection is kept in the beans; click listeners get the
 * adapter and bean, and getSelectedGroup and getSelectedRecharge read it back.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;
import com.dorlatra.internetbar.bean.GroupMBInfo;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //条目items
    List<Object> items = new ArrayList<>();
    Context context;

    //类型
    public enum DataType {
        /**
         * The values serve as RecyclerView view types, so each must stay distinct.
         */
        Top(1), Recharge_Item(2), Title(3),Group_Item(4);
        private int value;

        private DataType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public RechargeGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据
     * @param items
     */
    public void setItems(List<Object> items) {
        // Clears before adding, so the adapter shows exactly the given list; a null list makes
        // addAll throw after the clear, leaving the adapter empty with no refresh.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 获取到被选中的拼团数据
     */
    public GroupMBInfo.GroupSaleListBean getSelectedGroup() {
        // Returns the first GroupSaleListBean marked selected, in list order; null entries (the
        // top row) are skipped, and with none selected the result is null rather than a default.
        for (int i = 0; i < items.size(); i++) {
            Object object = getItem(i);
            if (object==null){
                continue;
            }
            if (object instanceof GroupMBInfo.GroupSaleListBean){
                GroupMBInfo.GroupSaleListBean temp= (GroupMBInfo.GroupSaleListBean) object;
                if (temp.isSelected()){
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * 获取选择的充值
     */
    public GroupMBInfo.RechargeListBean getSelectedRecharge() {
        // Same scan as getSelectedGroup but for RechargeListBean entries, also returning null when
        // none is selected.
        for (int i = 0; i < items.size(); i++) {
            Object object = getItem(i);
            if (object==null){
                continue;
            }

            if (object instanceof  GroupMBInfo.RechargeListBean){
                GroupMBInfo.RechargeListBean temp= (GroupMBInfo.RechargeListBean) object;
                if (temp.isSelected()){
                    return temp;
                }
            }
        }
        return null;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Checks run in this order: null is the top row, and an entry of any unlisted kind falls
        // through to Recharge_Item, where onBindViewHolder's cast to RechargeListBean then throws
        // ClassCastException, so only the four listed kinds may be stored.
        Object object = items.get(position);
        if (object == null) {
            return DataType.Top.getValue();
        }else if (object instanceof GroupMBInfo.GroupSaleListBean){
            return DataType.Group_Item.getValue();
        }else if (object instanceof GroupMBInfo.RechargeListBean){
            return DataType.Recharge_Item.getValue();
        }else if (object instanceof String){
            return DataType.Title.getValue();
        }

        return DataType.Recharge_Item.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = getItem(position);
        // The type is recomputed from the entry itself, which is what makes each cast below match
        // the entry's real class.
        final int type = getItemViewType(position);

        if (DataType.Top.getValue() == type) {
            bindTop(holder);
        }else if (DataType.Recharge_Item.getValue() == type) {
            bindRechargeItem(holder, (GroupMBInfo.RechargeListBean) item);
        }else if (DataType.Group_Item.getValue() == type) {
            bindGroupItem(holder, (GroupMBInfo.GroupSaleListBean) item);
        }else if (DataType.Title.getValue() == type){
            bindTitle(holder,(String)item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside DataType; getItemViewType never produces one.
        RecyclerView.ViewHolder holder = null;

        if (DataType.Top.getValue() == viewType) {
            // Layouts are inflated without a parent, so their root layout_ attributes are not
            // applied.
            View priceView = LayoutInflater.from(context).inflate(R.layout.item_recharge_group_top, null);
            holder = new ViewTopHolder(priceView);
        }else if (DataType.Recharge_Item.getValue() == viewType) {
            View priceView = LayoutInflater.from(context).inflate(R.layout.item_recharge_price, null);
            holder = new ViewHolder(priceView);
        }else if (DataType.Group_Item.getValue() == viewType) {
            View priceView = LayoutInflater.from(context).inflate(R.layout.item_recharge_group, null);
            holder = new ViewGroupHolder(priceView);
        }else if (DataType.Title.getValue() == viewType) {
            TextView tv = new TextView(context);
            holder = new TitleHolder(tv);
        }
        return holder;
    }

    //----------------------绑定数据---------------------------------------------------------------
    /**
     * 设置文字
     */
    private void bindTitle(RecyclerView.ViewHolder holder,String item) {
        TitleHolder h = (TitleHolder) holder;

        h.titleView.setText(item);
    }

    /**
     * 充值item
     */
    private void bindRechargeItem(RecyclerView.ViewHolder holder, GroupMBInfo.RechargeListBean item) {
        // Fills a recharge card; a bean with moBi 100 is titled "100魔币".
        ViewHolder h = (ViewHolder) holder;
        //魔币
        h.tv_title.setText(item.getMoBi() + "魔币");
        //提示
        if (TextUtils.isEmpty(item.getTips())){
            h.tv_title_tips.setVisibility(View.GONE);
        }else {
            h.tv_title_tips.setVisibility(View.VISIBLE);
            h.tv_title_tips.setText(item.getTips());
        }
        // A price of 10 shows as ￥10.
        h.tv_money.setText("￥" + item.getPrice());
        // The old price is always shown here, even when it equals the current one, and ViewHolder
        // draws it struck through.
        h.tv_old_money.setText("￥" + item.getOrgPrice());

        // The background reflects isSelected only when bound, so a selection change shows after
        // the adapter is notified.
        h.rl_content.setBackgroundResource(item.isSelected() ? R.drawable.bg_choice_selected : R.drawable.bg_choice_normal);

        h.itemView.setOnClickListener(new RechargeListClickListener(this,item));
    }

    /**
     * 拼团item
     * @param holder
     * @param item
     */
    private void bindGroupItem(RecyclerView.ViewHolder holder, GroupMBInfo.GroupSaleListBean item) {
        ViewGroupHolder h = (ViewGroupHolder) holder;

        h.tv_title.setText(item.getTitle());
        // A ratio of 10 gives the tip "(返10%魔币)".
        h.tv_title_tips.setText("(返"+item.getRatio()+"%魔币)");

        h.ll_content.setBackgroundResource(item.isSelected() ? R.drawable.bg_choice_selected : R.drawable.bg_choice_normal);

        // Clicks go to GroupSaleListClickListener with this adapter and the bean.
        holder.itemView.setOnClickListener(new GroupSaleListClickListener(this,item));

    }

    /**
     * 绑定顶部
     * @param holder
     */
    private void bindTop(RecyclerView.ViewHolder holder) {
        ViewTopHolder h = (ViewTopHolder) holder;

        // The top row has no data; binding only attaches the help image's click handler.
        h.iv_collage_handbook.setOnClickListener(new GroupSaleHelpClickListener(this));

    }




    //----------------------条目holder---------------------------------------------
    /**
     * 充值条目
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_title_tips)
        TextView tv_title_tips;
        @Bind(R.id.ll_content)
        LinearLayout ll_content;
        @Bind(R.id.tv_money)
        TextView tv_money;
        @Bind(R.id.tv_old_money)
        TextView tv_old_money;
        @Bind(R.id.rl_content)
        RelativeLayout rl_content;


        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @Bind fields from the item view, so it must run before
            // any of them is used, as on the next line.
            ButterKnife.bind(this, view);
            // setFlags replaces all paint flags with strike-through and anti-alias, crossing out
            // the original price.
            tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * 拼团相关条目
     */
    class ViewGroupHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_title_tips)
        TextView tv_title_tips;
        /**
         * Declared as a plain View since only its background is changed.
         */
        @Bind(R.id.ll_content)
        View ll_content;

        public ViewGroupHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 说明item
     */
    class ViewTopHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_collage_handbook)
        ImageView iv_collage_handbook;

        public ViewTopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            int width = ScreenUtils.getScreenWidth();//1019/72
            // Height keeps a 1019:72 ratio to the full screen width with integer division; a
            // 1080-pixel-wide screen gives 1080*72/1019 = 76.
            AppHelper.setViewSize(iv_collage_handbook,width,(width * 72)/1019);
            iv_collage_handbook.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * 分组说明ITEM
     */
    class TitleHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        public TitleHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView;

            // setTextSize(float) is in sp, so the title follows the user's font scale.
            titleView.setTextSize(14);
            titleView.setTextColor(Color.DKGRAY);
            // Left padding uses money_title_padding_left; top, right and bottom share
            // money_title_padding.
            titleView.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.money_title_padding_left),
                    context.getResources().getDimensionPixelOffset(R.dimen.money_title_padding),
                    context.getResources().getDimensionPixelOffset(R.dimen.money_title_padding),
                    context.getResources().getDimensionPixelOffset(R.dimen.money_title_padding));

        }
    }


}
