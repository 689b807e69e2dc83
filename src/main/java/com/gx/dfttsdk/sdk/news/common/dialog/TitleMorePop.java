/*
 * Popup menu with five rows (refresh, share, font, night style, picture mode) that passes each tap
 * to an OnTitleMoreListener and then dismisses itself. createPopupView inflates the layout and
 * binds the row views. setupViews must run after it, because it uses those fields without null
 * checks. During setup each row is themed from attributes, shown or hidden according to the
 * DFTTSdkNewsConfig singleton, and the night and picture rows are labelled from the current modes.
 * The popup changes no setting itself; acting on a tap is left to the listener.
 */
package com.gx.dfttsdk.sdk.news.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.business.open.enums.PicMode;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.dialog.BasePopup;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

public class TitleMorePop extends BasePopup<TitleMorePop> {

    /**
     * Each row has a layout that takes the click, plus an icon and a label that are themed; the
     * night and picture rows are also relabelled.
     */
    private View refreshLayout;
    private ImageView refreshIcon;
    private TextView refreshText;

    private View shareLayout;
    private ImageView shareIcon;
    private TextView shareText;

    private View fontLayout;
    private ImageView fontIcon;
    private TextView fontText;

    private View nightLayout;
    private ImageView nightIcon;
    private TextView nightText;

    private View picModeLayout;
    private ImageView picModeIcon;
    private TextView picModeText;

    /**
     * May stay null; every click handler checks it before calling and dismisses the popup either
     * way.
     */
    private OnTitleMoreListener listener;

    public TitleMorePop(Context context) {
        super(context);
        setAutoDismiss(true);
    }

    /**
     * Each findView result is cast to the field's type, so each id must name a view of that type
     * in the layout, or the cast throws ClassCastException.
     */
    private void bindViews(View view) {
        refreshLayout = findView(view, R.id.ll_refresh);
        refreshIcon = (ImageView) findView(view, R.id.iv_refresh);
        refreshText = (TextView) findView(view, R.id.tv_refresh);

        shareLayout = findView(view, R.id.ll_share);
        shareIcon = (ImageView) findView(view, R.id.iv_share);
        shareText = (TextView) findView(view, R.id.tv_share);

        fontLayout = findView(view, R.id.ll_font);
        fontIcon = (ImageView) findView(view, R.id.iv_font);
        fontText = (TextView) findView(view, R.id.tv_font);

        nightLayout = findView(view, R.id.ll_night_style);
        nightIcon = (ImageView) findView(view, R.id.iv_night_style);
        nightText = (TextView) findView(view, R.id.tv_night_style);

        picModeLayout = findView(view, R.id.ll_pic_mode);
        picModeIcon = (ImageView) findView(view, R.id.iv_pic_mode);
        picModeText = (TextView) findView(view, R.id.tv_pic_mode);
    }

    private void updateItemVisibility() {
        DFTTSdkNewsConfig config = DFTTSdkNewsConfig.getInstance();
        // Dims the content behind the popup window while it is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        applyThemeAttrs();

        // The null checks let a row be absent from the layout. Only share, night and picture mode
        // depend on config; refresh and font are never hidden here.
        if (!ObjectUtils.isEmpty(shareLayout)) {
            shareLayout.setVisibility(config.isShowShare() ? View.VISIBLE : View.GONE);
        }
        if (!ObjectUtils.isEmpty(nightLayout)) {
            nightLayout.setVisibility(config.isShowNightMode() ? View.VISIBLE : View.GONE);
        }
        // The label comes from config.getNightMode(): true picks the day-style string and false
        // picks the night-style string.
        if (!ObjectUtils.isEmpty(nightText)) {
            boolean isDay = config.getNightMode();
            nightText.setText(isDay
                    ? R.string.shdsn_news_details_pop_style_day
                    : R.string.shdsn_news_details_pop_style_night);
        }
        if (!ObjectUtils.isEmpty(picModeLayout)) {
            picModeLayout.setVisibility(config.isShowLoadPic() ? View.VISIBLE : View.GONE);
        }
        // When the current mode is PIC_MODE the label uses the no-picture string; any other mode,
        // including null, uses the picture-mode string.
        if (!ObjectUtils.isEmpty(picModeText)) {
            PicMode picMode = config.getPicMode();
            boolean isPicMode = PicMode.PIC_MODE == picMode;
            picModeText.setText(isPicMode
                    ? R.string.shdsn_news_details_pop_pic_mode_no_pic
                    : R.string.shdsn_news_details_pop_pic_mode_pic_mode);
        }

    }

    /**
     * The first row gets the top background, the last row the bottom one and the rows between the
     * middle one. Moving or adding rows means changing which attribute each row gets.
     */
    private void applyThemeAttrs() {
        ThemeAttrs.setBackgroundFromAttr(context, refreshLayout, R.attr.dftt_details_pop_item_bg_top);
        ThemeAttrs.setBackgroundFromAttr(context, refreshIcon, R.attr.dftt_details_pop_pic_refresh);
        ThemeAttrs.setTextColorFromAttr(context, refreshText, R.attr.dftt_details_pop_text_color);

        ThemeAttrs.setBackgroundFromAttr(context, shareLayout, R.attr.dftt_details_pop_item_bg_middle);
        ThemeAttrs.setBackgroundFromAttr(context, shareIcon, R.attr.dftt_details_pop_pic_share);
        ThemeAttrs.setTextColorFromAttr(context, shareText, R.attr.dftt_details_pop_text_color);

        ThemeAttrs.setBackgroundFromAttr(context, fontLayout, R.attr.dftt_details_pop_item_bg_middle);
        ThemeAttrs.setBackgroundFromAttr(context, fontIcon, R.attr.dftt_details_pop_pic_font);
        ThemeAttrs.setTextColorFromAttr(context, fontText, R.attr.dftt_details_pop_text_color);

        ThemeAttrs.setBackgroundFromAttr(context, nightLayout, R.attr.dftt_details_pop_item_bg_middle);
        ThemeAttrs.setBackgroundFromAttr(context, nightIcon, R.attr.dftt_details_pop_pic_night_style);
        ThemeAttrs.setTextColorFromAttr(context, nightText, R.attr.dftt_details_pop_text_color);

        ThemeAttrs.setBackgroundFromAttr(context, picModeLayout, R.attr.dftt_details_pop_item_bg_bottom);
        ThemeAttrs.setBackgroundFromAttr(context, picModeIcon, R.attr.dftt_details_pop_pic_pic_mode);
        ThemeAttrs.setTextColorFromAttr(context, picModeText, R.attr.dftt_details_pop_text_color);
    }

    /** Same as {@link #setListener}. */
    public void setOnTitleMoreListener(OnTitleMoreListener listener) {
        setListener(listener);
    }

    public void setListener(OnTitleMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void setupViews() {
        updateItemVisibility();
        // These calls assume createPopupView has already filled the fields; a null layout here
        // throws NullPointerException.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefresh();
                }
                TitleMorePop.this.dismiss();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShare();
                }
                TitleMorePop.this.dismiss();
            }
        });

        fontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFontClick();
                }
                TitleMorePop.this.dismiss();
            }
        });

        nightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read before the listener is notified, so the listener gets the state
                // at the moment of the tap. The label uses the same true-to-day mapping as
                // updateItemVisibility.
                DFTTSdkNewsConfig config = DFTTSdkNewsConfig.getInstance();
                boolean isNight = config.getNightMode();
                nightText.setText(isNight
                        ? R.string.shdsn_news_details_pop_style_day
                        : R.string.shdsn_news_details_pop_style_night);
                if (listener != null) {
                    listener.onNightModeChanged(isNight);
                }
                TitleMorePop.this.dismiss();
            }
        });

        picModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPicModeClick();
                }
                TitleMorePop.this.dismiss();
            }
        });

    }

    @Override
    public View createPopupView() {
        // Inflating and binding in one step leaves every row field set before setupViews reads
        // them.
        View inflate = View.inflate(context, R.layout.shdsn_news_info_title_more_pop, null);
        bindViews(inflate);
        return inflate;
    }

    /**
     * Each callback runs before dismiss() in the same click handler.
     */
    public interface OnTitleMoreListener {

        void onRefresh();

        void onShare();

        void onFontClick();

        /**
         * @param isNightMode 点击时当前是否为夜间模式
         */
        void onNightModeChanged(boolean isNightMode);

        void onPicModeClick();

    }
}
