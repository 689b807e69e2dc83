/*
 * Bottom toolbar for the news comment screen, with a back/close button, a comment hint box with a
 * count badge, and optional share and more buttons. initViews looks up the child views and sets
 * which optional buttons show from global config. It then calls refreshSkin, which rebinds every
 * click handler, while onSkinChanged repaints backgrounds, text colors and icons from theme
 * attributes. The handlers read the listener and the expanded and closeMode flags at click time,
 * so setOnBottomMenuClickListener, setCommentMode and setBackMode take effect on the next click.
 * setCommentNum and setCommentMode both update the count badge through refreshCommentNum.
 */
package com.gx.dfttsdk.sdk.news.business.comment.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.business.comment.ui.listener.CommentBottomMenuListener;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

public class CommentBottomLayout extends LinearLayoutWrapper {

    private ImageView backImage, closeImage, showImage, moreImage, shareImage;
    private TextView commentText, commentNumText;
    /**
     * Last count passed to setCommentNum, never negative; the badge shows it capped at 999+.
     */
    private int commentNum;
    private LinearLayout menuLayout;
    private FrameLayout infoLayout, shareLayout, sayHintLayout, moreLayout, backCloseLayout;
    private CommentBottomMenuListener bottomMenuClickListener;
    /**
     * expanded hides the hint box pieces and blocks onCommentClick; closeMode picks which callback
     * the back/close button fires. Both start false, so the button starts out acting as back.
     */
    private boolean expanded = false,closeMode=false;
    private View gradientView;

    public CommentBottomLayout(Context context) {
        this(context, null);
    }


    public CommentBottomLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CommentBottomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onThemeUpdated() {

    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_layout_comment_bottom_menu;
    }

    @Override
    protected void initViews() {
        menuLayout = (LinearLayout) findViewById(R.id.layout_comment_bottom_menu);
        backImage = (ImageView) findViewById(R.id.iv_comment_back);
        closeImage = (ImageView) findViewById(R.id.iv_comment_close);
        showImage = (ImageView) findViewById(R.id.iv_comment_show);
        shareImage = (ImageView) findViewById(R.id.iv_comment_share);
        moreImage = (ImageView) findViewById(R.id.iv_comment_more);
        commentText = (TextView) findViewById(R.id.tv_comment);
        commentNumText = (TextView) findViewById(R.id.tv_comment_num);
        backCloseLayout = (FrameLayout) findViewById(R.id.fl_back_close);
        sayHintLayout = (FrameLayout) findViewById(R.id.fl_comment_say_hint);
        moreLayout = (FrameLayout) findViewById(R.id.fl_nav_more);
        infoLayout=(FrameLayout)findViewById(R.id.fl_comment_info);
        shareLayout = (FrameLayout) findViewById(R.id.fl_comment_share);
        gradientView=findViewById(R.id.view_gradient);

        closeImage.setVisibility(View.GONE);
        // The more button shows only when NewsMemoryConfig reports isForceRefresh, and share only
        // when isShowShare is set; both are read once here and not on later skin changes.
        moreLayout.setVisibility(NewsMemoryConfig.getInstance().isForceRefresh() ? View.VISIBLE : View.GONE);
        shareLayout.setVisibility(DFTTSdkNewsConfig.getInstance().isShowShare()?View.VISIBLE:View.GONE);
        refreshSkin();
        // The badge starts hidden and becomes visible only through setCommentNumVisible(true) or a
        // refreshCommentNum with a count above zero.
        setCommentNumVisible(false);

    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();
        // Each refreshSkin call replaces the click handlers; they keep no state of their own, so
        // rebinding loses nothing.
        bindClickListeners();
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        //将背景色置空
        setBackgroundColor(0);

        //menu
        ThemeAttrs.setBackgroundFromAttr(context, menuLayout, R.attr.dftt_news_detail_comment_bottom_menu_bg);

        //返回/关闭
        ThemeAttrs.setBackgroundFromAttr(context, backCloseLayout, R.attr.dftt_news_detail_comment_bottom_frame_layout_bg);
        //新闻评论详情
        ThemeAttrs.setBackgroundFromAttr(context, infoLayout, R.attr.dftt_news_detail_comment_bottom_frame_layout_bg);
        ThemeAttrs.setBackgroundFromAttr(context, shareLayout, R.attr.dftt_news_detail_comment_bottom_frame_layout_bg);
        ThemeAttrs.setBackgroundFromAttr(context, moreLayout, R.attr.dftt_news_detail_comment_bottom_frame_layout_bg);

        ThemeAttrs.setBackgroundFromAttr(context, commentNumText, R.attr.dftt_comment_bottom_menu_txt_comment_num_bg);
        ThemeAttrs.setBackgroundFromAttr(context, commentText, R.attr.dftt_comment_bottom_menu_txt_bg);
        ThemeAttrs.setBackgroundFromAttr(context, gradientView, R.attr.dftt_comment_bottom_menu_gradient);


        //设置评论文案颜色
        ThemeAttrs.setTextColorFromAttr(context, commentText, R.attr.dftt_comment_bottom_menu_comment_hint_text_color);
        // Both back and close icons are themed even though only one is visible at a time, so a
        // later swap shows the current skin.
        ThemeAttrs.setImageFromAttr(context, backImage, R.attr.dftt_comment_back_drawable);
        ThemeAttrs.setImageFromAttr(context, closeImage, R.attr.dftt_comment_close_drawable);

        ThemeAttrs.setImageFromAttr(context,showImage,R.attr.dftt_comment_bottom_menu_img_comment_num_drawable);
        ThemeAttrs.setImageFromAttr(context,moreImage,R.attr.dftt_comment_bottom_menu_icon_more_drawable);
        ThemeAttrs.setImageFromAttr(context,shareImage,R.attr.dftt_comment_bottom_menu_icon_share_drawable);
    }

    private void bindClickListeners() {
        backCloseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomMenuClickListener != null){
                    // In close mode this calls onCloseClick with true and swaps the icon to back;
                    // closeMode itself is changed only by setBackMode, so it stays true after this
                    // click.
                    if(closeMode){
                        bottomMenuClickListener.onCloseClick(closeMode);
                        backImage.setVisibility(View.VISIBLE);
                        closeImage.setVisibility(View.GONE);
                    }else{
                        bottomMenuClickListener.onBackClick();
                    }
                }
            }
        });
        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomMenuClickListener != null)
                    bottomMenuClickListener.onMoreClick();
            }
        });
        shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomMenuClickListener != null)
                    bottomMenuClickListener.onShareClick();
            }
        });

        sayHintLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the hint box do nothing while expanded, that is after
                // setCommentMode(true).
                if (bottomMenuClickListener != null && !expanded)
                    bottomMenuClickListener.onCommentClick();
            }
        });

        infoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike back/close, the info area fires onCloseClick in both modes, passing the
                // current closeMode.
                if (bottomMenuClickListener != null)
                    bottomMenuClickListener.onCloseClick(closeMode);
            }
        });
    }


    /**
     * updateViewsVisibility hides the badge when expanded, but refreshCommentNum runs after it and
     * sets the badge by count alone, so with commentNum 5 the badge ends up visible even when
     * expanded is true.
     */
    public void setCommentMode(boolean expanded) {
        this.expanded = expanded;
        updateViewsVisibility();
        refreshCommentNum();
    }

    /**
     * Passing true shows the back icon and sets closeMode false, passing false shows the close
     * icon and sets closeMode true.
     */
    public void setBackMode(boolean backMode) {
        if (backMode){
            showBackIcon();
            // closeMode is what the back/close click handler checks; the icon swap above has no
            // effect until initViews has set the image views, but the flag is stored regardless.
            this.closeMode=false;
        }else{
            showCloseIcon();
            this.closeMode=true;
        }
    }

    private void updateViewsVisibility() {
        commentText.setVisibility(expanded ? View.GONE : View.VISIBLE);
        showImage.setVisibility(expanded ? View.GONE : View.VISIBLE);
        commentNumText.setVisibility(expanded ? View.GONE : View.VISIBLE);
    }

    public void setCommentNumVisible(boolean visible) {
        commentNumText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示关闭按钮，切换到关闭按钮
     */
    public void showCloseIcon() {
        // The null checks make this a no-op before initViews has found the images.
        if (!ObjectUtils.isNull(backImage) && !ObjectUtils.isNull(closeImage)) {
            closeImage.setVisibility(View.VISIBLE);
            backImage.setVisibility(View.GONE);
        }
    }

    /**
     * 显示返回按钮，切换到返回按钮
     */
    public void showBackIcon() {
        if (!ObjectUtils.isNull(backImage) && !ObjectUtils.isNull(closeImage)) {
            backImage.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.GONE);
        }
    }

    private void refreshCommentNum() {
        // Visibility follows commentNum > 0, so 0 hides the badge; the text is capped, so 42 shows
        // "42" and 1500 shows "999+".
        setCommentNumVisible(commentNum > 0);
        if (!ObjectUtils.isNull(commentNumText))
            commentNumText.setText(commentNum > 999 ? "999+" : commentNum + "");
    }

    /**
     * 设置评论数
     */
    public void setCommentNum(int commentNum) {
        // Negative counts are clamped, so -3 becomes 0, which hides the badge.
        this.commentNum = Math.max(0, commentNum);
        refreshCommentNum();
    }

    /**
     * 设置底部工具栏点击事件监听
     */
    public void setOnBottomMenuClickListener(CommentBottomMenuListener listener) {
        // Only stored; the handlers bound in refreshSkin read this field on each click, so
        // replacing it or setting null takes effect at once.
        this.bottomMenuClickListener = listener;
    }
}
