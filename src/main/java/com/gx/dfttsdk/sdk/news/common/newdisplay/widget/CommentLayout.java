/*
 * Renders one comment row: avatar, user name, relative time, like count and icon, and the comment
 * text, on a transparent background. setCommentData must run before refreshSkin, which reads the
 * stored comment without a null check. refreshSkin fills every view, caches the measured text line
 * count on the comment and rewires the like click to the stored listener. onThemeUpdated loads the
 * avatar, and onSkinChanged recolours the text, divider and background from theme attributes.
 * applyZanState switches the row to the liked look without a full rebind.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.Comment;
import com.gx.dfttsdk.sdk.news.business.adapter.CommentAdapter;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.base.BaseUser;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.util.DateUtils2;
import com.gx.dfttsdk.sdk.news.common.util.NewsUtils;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.CircleImageView;
import com.gx.dfttsdk.sdk.news.common.widget.commentview.CommentOneView;

/**
 * 【评论列表item】
 */
public class CommentLayout extends LinearLayoutWrapper {

    private CircleImageView avatarView;
    private TextView usernameView;
    private TextView timeView;
    private TextView commentCountView;
    private CommentOneView commentOneView;
    private ImageView zanView;
    private TextView tailHintView;
    private RelativeLayout itemLayout;
    private LinearLayout tailLayout;

    private Comment comment;
    private DisplayImageOptions imageOptions;
    private CommentAdapter.OnCommentClickListener actionListener;
    private View driverLineView;

    /**
     * Row position that is handed back to the listener when the like icon is tapped.
     */
    private int position;

    public CommentLayout(Context context) {
        this(context, null);
    }

    public CommentLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        avatarView = (CircleImageView) findViewById(R.id.iv_comment_avatar);
        usernameView = (TextView) findViewById(R.id.tv_username);
        timeView = (TextView) findViewById(R.id.tv_time);
        commentCountView = (TextView) findViewById(R.id.tv_comment_number);
        tailHintView = (TextView) findViewById(R.id.tv_comment_tail_hint);
        zanView = (ImageView) findViewById(R.id.iv_zan);
        itemLayout = (RelativeLayout) findViewById(R.id.rl_comment_item);
        tailLayout = (LinearLayout) findViewById(R.id.ll_comment_tail);
        commentOneView = (CommentOneView) findViewById(R.id.dftt_newsdetail_comment_commentOneView);
        driverLineView = findViewById(R.id.view_line);

        // contentView comes from the base class and may be null, hence the guard.
        if (contentView != null) {
            contentView.setBackgroundColor(getResources().getColor(
                    R.color.shdsn_transparent));
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_layout_item_comment_h5;
    }

    /**
     * 点赞ui设置
     */
    public void applyZanState(int pos, long id, Comment comment) {
        // Returns without change if the comment or either like view is missing. Otherwise it marks
        // the comment as liked and shows whatever getZanNum returns at this point. The count
        // itself is not changed here.
        if (ObjectUtils.isEmpty(comment)) {
            return;
        }
        if (ObjectUtils.isEmpty(commentCountView) || ObjectUtils.isEmpty(zanView)) {
            return;
        }
        if (ObjectUtils.isEmpty(comment)) {
            return;
        }
        comment.setToped(true);
        commentCountView.setSelected(true);
        zanView.setSelected(true);
        commentCountView.setText(comment.getZanNum() + "");
    }

    /**
     * Only stores the values; nothing is drawn until refreshSkin runs.
     */
    public void setCommentData(Comment comment, DisplayImageOptions imageOptions, CommentAdapter.OnCommentClickListener listener, int pos) {
        this.comment = comment;
        this.imageOptions = imageOptions;
        this.actionListener = listener;
        this.position = pos;
    }

    @Override
    protected boolean isInflateIntoSelf() {
        return true;
    }

    public void setTailVisible(boolean show) {
        if (tailLayout != null) {
            tailLayout.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();
        if (contentView != null) {
            contentView.setBackgroundColor(Color.TRANSPARENT);
        }
        commentOneView.setMaxLines(15);
        commentOneView.setCommentContent(comment);
        commentCountView.setText(comment.getZanNum() + "");
        // The flag is set in both branches, so a recycled row never keeps the previous comment's
        // liked look on the icon and count.
        if (comment.isToped()) {
            zanView.setSelected(true);
            commentCountView.setSelected(true);
        } else {
            zanView.setSelected(false);
            commentCountView.setSelected(false);
        }
        timeView.setText(DateUtils2.getRelativeTime(comment.getTime()));
        TextView smallTextView = commentOneView.getTextView();
        // A zero line count means the text has not been measured yet. The text view is then
        // measured at most as wide as the screen minus 75dp, with unbounded height. For a 1080 px
        // screen at density 3, that is 1080 - 225 = 855 px. The result is stored on the comment so
        // later binds skip the measuring, but a count that comes out as 0 is measured again next
        // time.
        int lineCount = comment.getCommnetTextLine();
        if (lineCount == 0) {
            int ScreenWidth = DensityUtils.getScreenWidth(context);
            float density = context.getResources().getDisplayMetrics().density;
            ScreenWidth = ScreenWidth - (int) (density * 75);
            int mode = MeasureSpec.AT_MOST;
            int widthMeasuredSpec = MeasureSpec.makeMeasureSpec(ScreenWidth,
                    mode);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
            smallTextView.measure(widthMeasuredSpec, heightMeasureSpec);
            lineCount = smallTextView.getLineCount();
            comment.setCommnetTextLine(lineCount);
        }
        BaseUser baseUser = comment.getSendUser();
        // With no sender, the name view keeps whatever text it already had.
        if (!ObjectUtils.isEmpty(baseUser)) {
            String username = baseUser.getNickName();
            usernameView.setText(username);
        }
        onThemeUpdated();

        // Each refresh replaces the previous listener. A tap does nothing when there is no
        // listener or when getBan() is non-zero. Otherwise the stored position and comment go to
        // the listener.
        zanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isEmpty(actionListener)) {
                    return;
                }
                if (comment.getBan() != 0) {
                    return;
                }
                actionListener.onCommentClick(position, comment);
            }
        });
    }

    @Override
    protected void onThemeUpdated() {
        // Loads the avatar only when the comment, the avatar view and the sender all exist. A URL
        // that is not http or https is replaced by a fixed default image URL.
        if (!ObjectUtils.isEmpty(comment)) {
            if (ObjectUtils.isEmpty(avatarView)) {
                return;
            }
            BaseUser baseUser = comment.getSendUser();
            if (ObjectUtils.isEmpty(baseUser)) {
                return;
            }
            String avatarUrl = baseUser.getAvatarUrl();
            boolean valid = NewsUtils.isHttpOrHttpsUrl(avatarUrl);
            if (!valid) {
                avatarUrl = "https://cdn.example/default.png";
            }
            loadImage(context, avatarUrl, avatarView, imageOptions);
        }
    }

    /**
     * 换肤
     */
    @Override
    public void onSkinChanged() {
        // Text colours, the divider and the row background all come from theme attributes, so they
        // follow the active skin.
        ThemeAttrs.setTextColorFromAttr(context, usernameView,
                R.attr.dftt_comment_item_text_user_name_color);
        ThemeAttrs.setTextColorFromAttr(context, timeView,
                R.attr.dftt_comment_item_text_time_color);
        ThemeAttrs.setTextColorFromAttr(context, tailHintView,
                R.attr.dftt_comment_list_tail_text_color);

        if (commentOneView != null) {
            commentOneView.refreshSkin();
        }
        ThemeAttrs.setBackgroundFromAttr(context, driverLineView,
                R.attr.dftt_news_item_driver_color);
        ThemeAttrs.setBackgroundFromAttr(context, this,
                R.attr.dftt_comment_bg_color);
    }
}
