/*
 * Builds a settings screen from SettingBean rows, each with a layout style that picks the row
 * kind. getItemViewType returns the style's value, and onCreateViewHolder maps that value to a
 * blank spacer, a divider, a normal row, a header or a panel holder. onBindViewHolder then fills
 * the row according to its style. Each created row view sends its clicks to this adapter, which
 * reads the position stored in the row's tag and passes it to the OnSettingItemClickListener. The
 * CSJAD and TaskCenter rows also carry an inflated panel that has its own click listener.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lornelia.cloudpcsdk.R;
import com.dorlatra.internetbar.ad.FontedTextView;
import com.dorlatra.internetbar.ad.SizeTagHandler;
import com.dorlatra.internetbar.bean.SettingInfo;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class CommonSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Spacer height in pixels, read once from a dimension resource in the constructor.
     */
    private int blankHeight;
    Context context;
    private int dividerHeight;
    private List<SettingInfo.SettingBean> items = new ArrayList<>();
    /**
     * Optional. onClick does nothing while this is null.
     */
    private OnSettingItemClickListener listener = null;
    /**
     * Marks the inflated panel child so that replacePanel can find and remove it on the next bind.
     */
    private static final String PANEL_TAG = "settingPanel";

    public class BlankViewHolder extends RecyclerView.ViewHolder {
        public BlankViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_header);
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {
        public ImageView leftIcon;
        public ImageView rightIcon;
        public TextView title;
        public TextView tips;

        public NormalViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tv_title);
            this.tips = (TextView) itemView.findViewById(R.id.tv_tip);
            this.leftIcon = (ImageView) itemView.findViewById(R.id.iv_left_icon);
            this.rightIcon = (ImageView) itemView.findViewById(R.id.iv_right);
        }
    }

    public interface OnSettingItemClickListener {
        void onItemClick(View view, int i);
    }

    /**
     * Plain colored view used for blank and divider rows. A width of -1 is MATCH_PARENT, so these
     * rows span the list and only their height differs.
     */
    private View createSpacerView(int height, int color) {
        View divider = new View(this.context);
        divider.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
        divider.setBackgroundColor(color);
        return divider;
    }

    /**
     * Removing the old panel first stops a recycled holder from stacking one panel per bind.
     * Tagging the new panel before adding it lets the next bind find it.
     */
    private void replacePanel(ViewGroup row, View panel) {
        View old = row.findViewWithTag(PANEL_TAG);
        if (old != null) {
            row.removeView(old);
        }
        panel.setTag(PANEL_TAG);
        row.addView(panel);
    }

    public CommonSettingAdapter(Context context) {
        this.context = context;
        this.blankHeight = this.context.getResources().getDimensionPixelSize(R.dimen.setting_blank_height);
        this.dividerHeight = this.context.getResources().getDimensionPixelSize(R.dimen.setting_divider_height);
    }

    /**
     * The RecyclerView is not notified here, so the display changes only on a later addSettings or
     * notify call.
     */
    public void clear() {
        this.items.clear();
    }

    public void setOnItemClickListener(OnSettingItemClickListener listener) {
        this.listener = listener;
    }

    public void addSettings(List<SettingInfo.SettingBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The style's integer value serves as the view type, and onCreateViewHolder compares
        // against the same getValue results, so each style needs its own distinct value.
        return this.items.get(position).getSettingLayoutStyle().getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingInfo.SettingBean bean = this.items.get(position);
        if (bean.getSettingLayoutStyle() == SettingInfo.SettingLayoutStyle.Normal) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // A null title or null tips become an empty string before HTML parsing, which clears
            // text left by a recycled row.
            normalViewHolder.title.setText(Html.fromHtml(bean.getTitle() == null ? "" : bean.getTitle()));
            normalViewHolder.tips.setText(Html.fromHtml(bean.getTips() == null ? "" : bean.getTips()));
            // A right resource of 0 means no icon. INVISIBLE hides the icon but still reserves its
            // space in the row.
            if (bean.getRightRes() != 0) {
                normalViewHolder.rightIcon.setVisibility(View.VISIBLE);
                normalViewHolder.rightIcon.setImageResource(bean.getRightRes());
            } else {
                normalViewHolder.rightIcon.setVisibility(View.INVISIBLE);
            }
            // A left resource of 0 leaves the left icon as the holder last had it.
            if (bean.getLeftRes() != 0) {
                normalViewHolder.leftIcon.setImageResource(bean.getLeftRes());
            }
            // A color of 0 counts as unset and is replaced by a fixed default. Setting the default
            // explicitly undoes a custom color left over from a recycled row.
            if (bean.getTitleColor() != 0) {
                normalViewHolder.title.setTextColor(bean.getTitleColor());
            } else {
                normalViewHolder.title.setTextColor(-12303292);
            }
            // The tips color follows the same rule, with its own fixed default.
            if (bean.getTitleTipsColor() != 0) {
                normalViewHolder.tips.setTextColor(bean.getTitleTipsColor());
            } else {
                normalViewHolder.tips.setTextColor(-6710887);
            }
        } else if (bean.getSettingLayoutStyle() == SettingInfo.SettingLayoutStyle.Hander) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Loads the current user's head image from the UserInfo singleton as a circle, showing
            // the default header drawable while loading and on error.
            Glide.with(this.context).load(UserInfo.getInstance().getHeadIMG()).placeholder(R.drawable.ic_header_default).transform(new BitmapTransformation[]{new GlideCircleTransform(this.context)}).error(R.drawable.ic_header_default).into(headerViewHolder.icon);
        } else if (bean.getSettingLayoutStyle() == SettingInfo.SettingLayoutStyle.CSJAD) {
            // The CSJAD and TaskCenter rows inflate a new child on every bind, replacing the one
            // added by the previous bind.
            HeaderViewHolder headViewHolder = (HeaderViewHolder) holder;
            // The panel is inflated with no parent. Its text is HTML with custom size tags, which
            // are handled by SizeTagHandler(20).
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.item_setting_ad, null);
            ((FontedTextView) view.findViewById(R.id.tv_ad_content)).setText(Html.fromHtml("<font color= '#000000'><strong><size>观看广告视频 </size></strong></font><font color= '#FF0000'><strong><size>最高获得10000金币</size></strong></font><br>浏览广告赢更多金币", null, new SizeTagHandler(20)));
            replacePanel((ViewGroup) headViewHolder.itemView, view);
            // This listener is set on the panel itself, so taps on the panel go to
            // CommonSettingWatchAdListener and do not reach onClick.
            view.setOnClickListener(new CommonSettingWatchAdListener(this));
        } else if (bean.getSettingLayoutStyle() == SettingInfo.SettingLayoutStyle.TaskCenter) {
            HeaderViewHolder headViewHolder = (HeaderViewHolder) holder;
            // Uses the same panel layout as the CSJAD row, with the task-center image and text set
            // instead.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.item_setting_ad, null);
            ((ImageView) view.findViewById(R.id.iv_image)).setImageResource(R.drawable.me_task_center);
            ((FontedTextView) view.findViewById(R.id.tv_ad_content)).setText(Html.fromHtml("<font color= 'gray'><strong><size>海量任务，金币拿到手软</size></strong></font><font color= '#FF0000'><strong><size><br>金币可提现</size></strong></font>", null, new SizeTagHandler(20)));
            replacePanel((ViewGroup) headViewHolder.itemView, view);
            // Taps on this panel go to CommonSettingExitListener, not to onClick.
            view.setOnClickListener(new CommonSettingExitListener(this));
        }
        // The position is re-tagged on every bind, for every style, because onClick reads it from
        // this tag. Without this, a recycled row would report the position it held before.
        holder.itemView.setTag(Integer.valueOf(position));
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            // The cast relies on onBindViewHolder having tagged the row with its Integer position.
            // Panel views carry a String tag, but their own listeners replace this one, so their
            // clicks never reach here.
            this.listener.onItemClick(view, ((Integer) view.getTag()).intValue());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == SettingInfo.SettingLayoutStyle.Blank.getValue()) {
            // Blank rows use the blankHeight dimension and divider rows a fixed 2 pixels, each
            // with its own fixed background color.
            view = createSpacerView(this.blankHeight, -723466);
            holder = new BlankViewHolder(view);
        } else if (viewType == SettingInfo.SettingLayoutStyle.Divider.getValue()) {
            view = createSpacerView(2, -1315861);
            holder = new DividerViewHolder(view);
        } else if (viewType == SettingInfo.SettingLayoutStyle.Normal.getValue()) {
            // Normal rows inflate against the parent without attaching to it, so the layout's own
            // width and height parameters are kept. The other row kinds inflate with no parent.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_normal, parent, false);
            holder = new NormalViewHolder(view);
        } else if (viewType == SettingInfo.SettingLayoutStyle.Hander.getValue()) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_setting_header, null);
            holder = new HeaderViewHolder(view);
        } else if (viewType == SettingInfo.SettingLayoutStyle.CSJAD.getValue()) {
            // CSJAD and TaskCenter rows start from the normal row layout wrapped in a
            // HeaderViewHolder. Their visible panel is added later, in onBindViewHolder.
            view = LayoutInflater.from(this.context).inflate(R.layout.item_setting_normal, null);
            holder = new HeaderViewHolder(view);
        } else if (viewType == SettingInfo.SettingLayoutStyle.TaskCenter.getValue()) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_setting_normal, null);
            holder = new HeaderViewHolder(view);
        }
        view.setOnClickListener(this);
        return holder;
    }
}
