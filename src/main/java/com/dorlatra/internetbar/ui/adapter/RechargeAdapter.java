/*
 * Shows recharge choices in a RecyclerView, where each RechargeListBean's flag is also its view
 * type: -1 is an editable input row, -2 a fixed image entry, -3 a LinearLayout that hosts the
 * banner, and any other flag a price card. Items are only appended through addItems. Which one is
 * chosen lives in each bean's isSelected, which the bind methods draw and getSelectedItem reads
 * back. Listeners receive the adapter and the bean.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.dorlatra.internetbar.bean.RechargeInfo;
import com.dorlatra.internetbar.utils.ScreenUtils;
import com.dorlatra.internetbar.view.widget.BannerView2;

import java.util.ArrayList;
import java.util.List;

/**
 * des:充值界面的Adapter
 */
public class RechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<RechargeInfo.RechargeListBean> items = new ArrayList<>();
    Context context;
    /**
     * Shared by the whole adapter: set by the first LinearLayoutHolder built while it is null, and
     * cleared by releaseBanner.
     */
    BannerView2 banner;

    public RechargeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Releases the banner and drops the reference, so a later LinearLayoutHolder builds a fresh
     * one; with no banner it does nothing, so a second call is harmless.
     */
    public void releaseBanner() {
        if (banner != null) {
            banner.release();
            banner = null;
        }
    }

    /**
     * Appends to what is already shown instead of replacing it, then redraws every row; a null
     * list makes addAll throw before any refresh.
     */
    public void addItems(List<RechargeInfo.RechargeListBean> items) {
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * Scans in list order and returns the first bean marked selected; with none marked it falls
     * back to position 0, and an empty list gives null. The fallback ignores the flag, so it can
     * be an input or image row; for example, three beans with none selected return the first.
     */
    public RechargeInfo.RechargeListBean getSelectedItem() {

        for (RechargeInfo.RechargeListBean item: this.items) {
            if(item.isSelected()){
                return item;
            }
        }

        // nothing selected: fall back to the first item
        return items.size() > 0?items.get(0):null;
    }

    public RechargeInfo.RechargeListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The flag is used directly as the view type, so onCreateViewHolder and onBindViewHolder
        // must test the same values: -1, -2, -3, and everything else as a price card.
        return items.get(position).getFlag();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final RechargeInfo.RechargeListBean item = getItem(position);

        if (-1 == item.getFlag()) {
            bindInput(holder, item);
        } else if (-2 == item.getFlag()) {
            bindImage(holder);
        } else if (-3 == item.getFlag()) {
            bindLayout(holder);
        } else {
            bindPrice(holder, item);
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (-1 == viewType) {
            // Inflated without a parent, so the layout_ attributes of the XML root are not
            // applied; InputHolder widens its content view itself.
            View inputView = LayoutInflater.from(context).inflate(R.layout.item_recharge_input, null);

            return new InputHolder(inputView);
        } else if (-2 == viewType) {
            ImageView imageView = new ImageView(context);

            return new ImageViewHolder(imageView);
        } else if (-3 == viewType) {
            LinearLayout layout = new LinearLayout(context);

            return new LinearLayoutHolder(layout);
        } else {
            View priceView = LayoutInflater.from(context).inflate(R.layout.item_recharge_price, null);

            return new PriceHolder(priceView);
        }

    }


    /**
     * Title becomes the label and tips the hint; selection sets both the background and whether
     * the caret shows, so an unselected row looks inactive.
     */
    private void bindInput(RecyclerView.ViewHolder holder, RechargeInfo.RechargeListBean item) {
        InputHolder inputHolder = (InputHolder) holder;

        inputHolder.title.setText(item.getTitle());

        inputHolder.input.setHint(item.getTips());

        if(item.isSelected()){
            inputHolder.background.setBackgroundResource(R.drawable.bg_choice_selected);
            inputHolder.input.setCursorVisible(true);
        }else {
            inputHolder.background.setBackgroundResource(R.drawable.bg_choice_normal);
            inputHolder.input.setCursorVisible(false);
        }

        // Click, text and touch listeners all hold the adapter and this bean, so their callbacks
        // can change selection and refresh the list.
        holder.itemView.setOnClickListener(new RechargeSelectClickListener(this,item));

        inputHolder.input.addTextChangedListener(new RechargeTextWatcher(this,item,inputHolder));

        inputHolder.input.setOnTouchListener(new RechargeTouchListener(this,item,inputHolder));
    }

    private void bindPrice(RecyclerView.ViewHolder holder, RechargeInfo.RechargeListBean item) {
        PriceHolder priceHolder = (PriceHolder) holder;

        priceHolder.title.setText(item.getTitle());

        // TextUtils.isEmpty is true for null as well as an empty string, so a missing tip removes
        // the tip view from the layout.
        if(TextUtils.isEmpty(item.getTips())){
            priceHolder.tips.setVisibility(View.GONE);
        }else {
            priceHolder.tips.setVisibility(View.VISIBLE);

            priceHolder.tips.setText(item.getTips());
        }

        //当原本价格和充值价格相等的时候 不显示原价
        if(item.getRealPrice() == item.getOrgPrice()){
            // INVISIBLE rather than GONE keeps the slot, so cards with and without an old price
            // keep the same layout.
            priceHolder.oldPrice.setVisibility(View.INVISIBLE);
        }else {
            priceHolder.oldPrice.setVisibility(View.VISIBLE);

            // An original price of 30 shows as ￥30, drawn struck through by PriceHolder.
            priceHolder.oldPrice.setText("￥"+item.getOrgPrice());
        }

        priceHolder.price.setText("￥"+item.getRealPrice());

        priceHolder.background.setBackgroundResource(item.isSelected() ? R.drawable.bg_choice_selected : R.drawable.bg_choice_normal);

        holder.itemView.setOnClickListener(new RechargePostClickListener(this,item));

    }

    private void bindImage(RecyclerView.ViewHolder holder) {

    }

    private void bindLayout(RecyclerView.ViewHolder holder) {
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);

            this.imageView = (ImageView) itemView;


            int screenWidth = ScreenUtils.getScreenWidth();

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            imageView.setImageResource(R.drawable.ic_group_sale_entry);

            // Height is screenWidth*189/1080 with integer division: 1080 gives 189, 720 gives 126.
            RecyclerView.LayoutParams licenseParams = new RecyclerView.LayoutParams(screenWidth, (screenWidth * 189) / 1080);

            imageView.setLayoutParams(licenseParams);


            imageView.setOnClickListener(new OpenGroupSaleClickListener(this,RechargeAdapter.this));

        }
    }

    class InputHolder extends RecyclerView.ViewHolder {

        private TextView title;

        EditText input;

        private View background;

        public InputHolder(View itemView) {
            super(itemView);


            title = (TextView) itemView.findViewById(R.id.tv_title);

            input = (EditText) itemView.findViewById(R.id.tv_input);

            background = itemView.findViewById(R.id.rl_content);


            ViewGroup.LayoutParams params = background.getLayoutParams();

            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, stretching the content view across the
            // row; this needs rl_content to already carry layout params from the XML.
            params.width = -1;

            background.setLayoutParams(params);


        }
    }


    class PriceHolder extends RecyclerView.ViewHolder {

        private TextView title;

        private TextView tips;

        private View background;

        private TextView price;
        private TextView oldPrice;

        public PriceHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.tv_title);

            tips = (TextView) itemView.findViewById(R.id.tv_title_tips);

            background = itemView.findViewById(R.id.rl_content);

            price = (TextView) itemView.findViewById(R.id.tv_money);
            oldPrice = (TextView) itemView.findViewById(R.id.tv_old_money);

            // setFlags replaces every paint flag with just strike-through and anti-alias, crossing
            // out the original price.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        }
    }



    class LinearLayoutHolder extends RecyclerView.ViewHolder{
        LinearLayout layout;
        public LinearLayoutHolder(View itemView) {
            super(itemView);

            this.layout = (LinearLayout) itemView;

            // Only a holder built while banner is null gets a BannerView2; later holders of this
            // type keep an empty layout until releaseBanner clears the field.
            if(banner == null){
                banner = new BannerView2(context,layout);
            }
        }
    }
}
