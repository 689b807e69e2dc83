/*
 * Shows Comment items as list rows. getView inflates the comment row layout only when there is no
 * recycled view, keeps its CommentLayout in a CommentViewHolder stored as the view's tag, and on
 * every call pushes the item, the avatar image options, the click listener and the position into
 * that layout. Which row shows the tail depends on the comment total set through
 * setTotalCommentNum or updateCount, not on the size of the item list. The holder also answers
 * visibility callbacks by calling applyZanState on the row's layout.
 */
package com.gx.dfttsdk.sdk.news.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.Comment;
import com.gx.dfttsdk.sdk.news.common.base.adapter.BaseListAdapter;
import com.gx.dfttsdk.sdk.news.common.base.adapter.ItemVisibleCallback;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.newdisplay.widget.CommentLayout;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<Comment,ListView> {

    /**
     * 评论总数
     */
    private int totalCommentNum;

    private LayoutInflater inflater;
    /**
     * Handed to each row's CommentLayout at bind time, so rows bound before
     * setOnCommentClickListener keep the earlier value (null at first) until they are bound again.
     */
    private OnCommentClickListener onCommentClickListener;

    /**
     * itemClickCallback is accepted but not kept here. Both arguments of setUserImages get the
     * default user avatar drawable.
     */
    public CommentAdapter(Context context, List<Comment> redPacketItems, TypedCallback itemClickCallback) {
        super(context, redPacketItems);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int defImage = R.drawable.shdsn_ic_default_user_avatar;
        setUserImages(defImage,defImage);
    }

    public CommentAdapter(Context context, List<Comment> redPacketItems) {
        this(context, redPacketItems, null);
    }

    public void setTotalCommentNum(int totalCommentNum) {
        this.totalCommentNum = totalCommentNum;
    }

    /**
     * Same effect as setTotalCommentNum. The value is only read in getView, so a row already on
     * screen moves its tail only after the list is redrawn.
     */
    public void updateCount(int totalCommentNum) {
        setTotalCommentNum(totalCommentNum);
    }

    /**
     * 评论项回调
     */
    public interface OnCommentClickListener {
        void onCommentClick(int position, Comment comment);
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The super call runs for its side effects, and its returned view is ignored.
        super.getView(position, convertView, parent);
        Comment item = items.get(position);

        CommentViewHolder commentViewHolder;
        // A recycled row already holds its holder in the tag, so findViewById runs once per
        // inflated view and not once per bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shdsn_layout_widget_comment, null);
            commentViewHolder = new CommentViewHolder(convertView);
            convertView.setTag(commentViewHolder);
        } else {
            commentViewHolder = (CommentViewHolder) convertView.getTag();
        }

        commentViewHolder.commentLayout.setCommentData(item,userImageOptions,onCommentClickListener,position);

        commentViewHolder.commentLayout.refreshSkin();

        Logger.debug("position>> " + position);
        Logger.debug("totalCommentNum>> " + totalCommentNum);

        // Example: with totalCommentNum 5, only position 4 shows the tail. While the total is 0 it
        // never matches, because positions start at 0. If the total is larger than the number of
        // loaded items, no loaded row shows it.
        if(position == (totalCommentNum - 1)) {
            //当前是否是最后一个item
            commentViewHolder.commentLayout.setTailVisible(true);
        }else {
            // The explicit false is needed because a recycled view may still show the tail from
            // the row it held before.
            commentViewHolder.commentLayout.setTailVisible(false);
        }


        return convertView;
    }

    /**
     * 内部类（ViewHolder）
     */
    public class CommentViewHolder implements ItemVisibleCallback<Comment> {

        private final CommentLayout commentLayout;

        public CommentViewHolder(View parent) {
            this.commentLayout = (CommentLayout) parent.findViewById(R.id.comment_layout);
        }

        /**
         * 列表项可见时调用
         *
         * @param position 列表项位置
         * @param id       对应ID
         * @param t        对应数据
         */
        @Override
        public void onItemVisible(int position, long id, Comment t) {
            // Items that ObjectUtils treats as empty are skipped, so applyZanState only ever gets
            // real data.
            if (!ObjectUtils.isEmpty(t)){
                commentLayout.applyZanState(position,id,t);
            }
        }
    }
}
