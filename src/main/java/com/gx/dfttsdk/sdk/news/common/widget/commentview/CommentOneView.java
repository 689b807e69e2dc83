/*
 * Shows the text of a single comment in a CustomEllipseEndTextView. The layout comes from
 * getLayoutId, and initViews finds the text view and makes the content background transparent.
 * setCommentContent builds the displayed string from a Comment. setMaxLines and setTextSize style
 * the text view. onSkinChanged reapplies the themed text colour and the transparent background.
 */
package com.gx.dfttsdk.sdk.news.common.widget.commentview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.Comment;
import com.gx.dfttsdk.sdk.news.bean.CommentAtInfo;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;

/**
 * 描述：单条评论内容view
 */

public class CommentOneView extends LinearLayoutWrapper {
    /**
     * Assigned in initViews; the setters dereference it without a null check.
     */
    private CustomEllipseEndTextView textView;

    public CommentOneView(Context context) {
        this(context, null);
    }

    public CommentOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_layout_item_comment_one;
    }

    @Override
    protected void initViews() {
        textView = (CustomEllipseEndTextView) findViewById(R.id.tv_comment);
        // contentView is inherited and may be null here, hence the check.
        if (null != contentView) {
            contentView.setBackgroundColor(getResources().getColor(R.color.shdsn_transparent));
        }

    }

    public CustomEllipseEndTextView getTextView() {
        return textView;
    }

    @Override
    protected void onThemeUpdated() {

    }

    @Override
    public void refreshSkin() {
    }

    @Override
    public void onSkinChanged() {
        // Colour comes from the current theme attribute, so it follows a skin change.
        ThemeAttrs.setTextColorFromAttr(context, textView, R.attr.dftt_comment_item_content_text_color);
        if (null != contentView) {
            contentView.setBackgroundColor(getResources().getColor(R.color.shdsn_transparent));
        }

    }


    /**
     * A null comment returns early and leaves the previous text shown.
     */
    public void setCommentContent(Comment comment) {
        String s;
        if (comment == null) {
            return;
        }
        // A black value of 1 replaces the content with the deleted-comment placeholder, whatever
        // the title or @ list contains.
        if (comment.getBlack() == 1) {
            s = "该评论已被删除";
            textView.setText(s);
        } else {
            s = comment.getTitle();
            if (comment.getAtList() == null || comment.getAtList().size() == 0) {
                s = comment.getTitle();
                textView.setText(s);

            } else {
                int atNum;
                // At most the first @ entry is appended. For title "nice" and entries A:"ok" and
                // B:"yes", the result is "nice//@A:ok"; if the first entry is null, only the title
                // is shown.
                atNum = comment.getAtList().size() <= 1 ? comment.getAtList().size() : 1;
                for (int i = 0; i < atNum; i++) {
                    CommentAtInfo atInfo = comment.getAtList().get(i);
                    if (atInfo == null) {
                        continue;
                    }
                    // 拼接
                    s = s + "//@" + atInfo.getUserName() + ":" + atInfo.getContent();
                }
                textView.setText(s);
            }
        }
    }


    /**
     * The custom view records this limit and uses it in onDraw to place its own ellipsis at the
     * end of that line.
     */
    public void setMaxLines(int lines) {
        textView.setMaxLines(lines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }


    public void setTextSize(int textSize) {
        // The argument is in dp, converted with DensityUtils.dpToPx and applied as pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(textSize));
    }

}
