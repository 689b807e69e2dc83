/*
 * Builds a settings panel for the comment area and reports taps to a CommentListener. The panel
 * has favorite, refresh, no-picture and night-mode tiles, a font-size bar and a close button.
 * createView finds the views and reads the global config. setupWindow sizes the window and mask
 * from the screen width and stores dialogWidth. initDialog squares the four tiles from that width,
 * binds the clicks and, last, applies the configured picture mode, night mode and font size. The
 * order matters: setupWindow needs maskLayout from createView, and initDialog needs dialogWidth
 * from setupWindow.
 */
package com.gx.dfttsdk.sdk.news.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.ScreenUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.business.comment.ui.XTextSizeProgressBar;
import com.gx.dfttsdk.sdk.news.business.open.enums.PicMode;
import com.gx.dfttsdk.sdk.news.common.util.FontSizeManager;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.dialog.SimpleBaseDialog;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

/**
 * 评论区域设置对话框
 */
public class CommentSettingDialog extends SimpleBaseDialog<CommentSettingDialog> {
    private TextView keepFavoriteText, refreshText, nightModeText, noPicText;
    private ImageView closeIcon;
    private RelativeLayout favoriteLayout, refreshLayout, noPicLayout, nightModeLayout, closeLayout;
    private FrameLayout maskLayout;
    private CommentListener listener;
    /**
     * Local copies of the night and no-picture states. They drive the selected look of their
     * tiles, are seeded from the config in applyPicMode and flip on each tap.
     */
    private boolean nightMode = false;
    private boolean noPicMode = false;
    private XTextSizeProgressBar fontSizeBar;
    private DFTTSdkNewsConfig config;
    /**
     * Window width in pixels, set in setupWindow; it stays 0 until then.
     */
    private int dialogWidth;

    public CommentSettingDialog(Activity activity) {
        super(activity);
    }

    /**
     * Makes a tile square, using a quarter of the width left after removing 10dp on each side.
     * Example at density 3 on a 1080 px screen: dialogWidth is 1080 - 60 = 1020, so each tile is
     * (1020 - 60) / 4 = 240 px wide and high. The cast requires the tile's parent to be a
     * LinearLayout.
     */
    private void adjustSquareLayout(RelativeLayout relativeLayout) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.width = (dialogWidth - DensityUtils.dp2px(10.0F) * 2) / 4;
        layoutParams.height = layoutParams.width;
        relativeLayout.setLayoutParams(layoutParams);
    }

    private void setTopIcon(TextView textView, int attrId) {
        // A missing view or the -1 marker leaves the current drawable in place, and so does a
        // theme attribute that yields no drawable.
        if (null == textView || attrId == -1) {
            return;
        }
        Drawable drawable = ThemeAttrs.getDrawableAttr(context, attrId);
        if (null == drawable) {
            return;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first, here
        // to its minimum size; without this the icon has empty bounds and does not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 按配置初始化无图模式、夜间模式及字号
     */
    private void applyPicMode() {
        PicMode picMode = config.getPicMode();
        // Without a configured mode this returns before night mode and font size are read, so
        // those keep their current state.
        if(ObjectUtils.isNull(picMode)){
            return ;
        }
        // Both no-picture variants count as no-picture here; any other value leaves noPicMode as
        // it was.
        switch (picMode){
            case PIC_MODE:
                noPicMode = false;
                break;
            case NO_PIC_TRAFFIC:
            case NO_PIC_FORCE:
                noPicMode = true;
                break;
        }
        refreshNoPic();
        // Night mode is read from the config just before refreshIcons so the tile shows the
        // configured state.
        nightMode = config.getNightMode();
        refreshIcons();
        refreshFontSize();
    }

    @Override
    public View createView() {
        // The config is cached here for applyPicMode, which runs later from initDialog.
        config = DFTTSdkNewsConfig.getInstance();
        View view = View.inflate(context, R.layout.shdsn_layout_comment_pop, null);
        keepFavoriteText = (TextView) view.findViewById(R.id.tv_keep_favorite);
        favoriteLayout = (RelativeLayout) view.findViewById(R.id.rl_favorite);
        refreshLayout = (RelativeLayout) view.findViewById(R.id.rl_refresh);
        noPicLayout = (RelativeLayout) view.findViewById(R.id.rl_no_pic);
        nightModeLayout = (RelativeLayout) view.findViewById(R.id.rl_night_mode);
        refreshText = (TextView) view.findViewById(R.id.tv_refresh);
        noPicText = (TextView) view.findViewById(R.id.tv_no_pic);
        nightModeText = (TextView) view.findViewById(R.id.tv_night);
        closeLayout = (RelativeLayout) view.findViewById(R.id.rl_dialog_close);
        closeIcon = (ImageView) view.findViewById(R.id.iv_dialog_close);
        maskLayout = (FrameLayout) view.findViewById(R.id.fl_dialog_mask);
        fontSizeBar = (XTextSizeProgressBar) view.findViewById(R.id.x_txt_pb);
        return view;
    }

    @Override
    public void setupWindow(View view) {
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.shdn_dialog_pic);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point point = ScreenUtils.getScreenSize((Context) context);
        // The window is the screen width less 10dp on each side; dialogWidth repeats the same sum
        // for the tile sizes.
        lp.width = point.x - DensityUtils.dp2px(10.0F) * 2;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWidth = point.x - DensityUtils.dp2px(10.0F) * 2;
        // The mask gets the window's width and is centered, so its themed background matches the
        // dialog's width.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) maskLayout.getLayoutParams();
        layoutParams.width = lp.width;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        maskLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置监听者
     */
    public void setListener(CommentListener commentListener) {
        this.listener = commentListener;
    }

    @Override
    public void initDialog() {
        // Taps outside the panel close it.
        setCanceledOnTouchOutside(true);
        adjustSquareLayout(refreshLayout);
        adjustSquareLayout(favoriteLayout);
        adjustSquareLayout(noPicLayout);
        adjustSquareLayout(nightModeLayout);

        favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the four tiles do nothing: no callback, no toggle
                // and no dismiss.
                if (null != listener) {
                    listener.onFavoriteClick();
                    dismiss();
                }
            }
        });

        noPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onNoPicClick();
                    // The listener is told first; the flag is then flipped and shown as the tile's
                    // selected state before the dialog closes.
                    noPicMode = !noPicMode;
                    refreshNoPic();
                    dismiss();
                }
            }
        });

        nightModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onNightModeClick();
                    // Same order as the no-picture tile; refreshIcons also reloads every themed
                    // icon and the mask background.
                    nightMode = !nightMode;
                    refreshIcons();
                    dismiss();
                }
            }
        });

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onRefreshClick();
                    dismiss();
                }
            }
        });
        fontSizeBar.setOnFontSizeChangeCallBack(new XTextSizeProgressBar.TextSizeChangeListener() {
            @Override
            public void onFontSizeChanged(String tag, int fontType) {
                // Font-size changes are passed on as given and do not close the dialog.
                if (!ObjectUtils.isNull(listener)) {
                    listener.onFontSizeChanged(tag,fontType);
                }
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close works even when no listener is set.
                dismiss();
            }
        });

        // Runs last, so all views are found and listeners bound before the initial states are
        // shown.
        applyPicMode();
    }

    /**
     * 设置字号
     */
    public void refreshFontSize() {
        // Returns quietly if called before createView has found the bar; otherwise it shows the
        // mode from FontSizeManager.
        if(ObjectUtils.isNull(fontSizeBar)){
            return;
        }
        int fontSizeMode = FontSizeManager.getFontSizeMode();
        fontSizeBar.setFontSizeMode(fontSizeMode);
    }

    /**
     * 刷新夜间模式状态及各图标
     */
    public void refreshIcons() {
        // The night tile's selected state mirrors nightMode; the icons, close image and mask
        // background are then reloaded from theme attributes so they follow the current theme.
        if(!ObjectUtils.isNull(nightModeText)){
            nightModeText.setSelected(nightMode);
        }
        setTopIcon(keepFavoriteText, R.attr.dftt_setting_dialog_icon_add_favorite_drawable);
        setTopIcon(refreshText, R.attr.dftt_setting_dialog_icon_refresh_drawable);
        setTopIcon(nightModeText, R.attr.dftt_setting_dialog_icon_night_mode_drawable);
        setTopIcon(noPicText, R.attr.dftt_setting_dialog_icon_no_pic_drawable);
        ThemeAttrs.setImageFromAttr(context, closeIcon, R.attr.dftt_setting_dialog_icon_close_drawable);
        ThemeAttrs.setBackgroundFromAttr(context, maskLayout, R.attr.dftt_comment_setting_dialog_mask);
    }

    public void refreshNoPic() {
        // Marks the no-picture tile selected when noPicMode is true, and does nothing before
        // createView.
        if(!ObjectUtils.isNull(noPicText)){
            noPicText.setSelected(noPicMode);
        }
    }

    /**
     * Callbacks for the tiles and the font-size bar; each tile callback fires once per tap, only
     * when a listener is set, just before the dialog closes.
     */
    public interface CommentListener {
        /**
         * 收藏
         */
        public void onFavoriteClick();

        /**
         * 刷新
         */
        public void onRefreshClick();

        /**
         * 无图
         */
        public void onNoPicClick();

        /**
         * 夜间模式
         */
        public void onNightModeClick();

        /**
         * 字号变化
         */
        void onFontSizeChanged(String textSize,int fontSize);

    }
}
