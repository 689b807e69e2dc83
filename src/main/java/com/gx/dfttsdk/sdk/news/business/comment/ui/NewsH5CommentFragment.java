/*
 * Comment list shown inside the H5 news detail page, driven by the CommentPresenter obtained
 * through getPresenter. After the layout is inflated and the views are found, initData makes the
 * presenter the pull-to-refresh and load-more listener, builds a CommentAdapter over the comments
 * list, and starts the first load. Public methods such as onEmptyData, onDataLoaded,
 * onLoadFinished and setCommentCount update the no-data view, the refresh state and the count from
 * outside. Refresh, scroll progress and page changes go to an optional CommentActionListener,
 * while the comment count and leaving comment mode go to the host NewsDetailsH5Activity.
 */
package com.gx.dfttsdk.sdk.news.business.comment.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.RequiresPresenter;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.Comment;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.adapter.CommentAdapter;
import com.gx.dfttsdk.sdk.news.business.comment.presenter.CommentPresenter;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsDetailsH5Activity;
import com.gx.dfttsdk.sdk.news.common.base.BaseFragment;
import com.gx.dfttsdk.sdk.news.common.base.toast.ToastHelper;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.MonitorListView;
import com.gx.dfttsdk.sdk.news.common.widget.commentview.XFrameLayout;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.SmartRefreshLayout;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

import java.util.ArrayList;

/**
 * 新闻h5详情页的评论列表
 */

@RequiresPresenter(CommentPresenter.class)
public class NewsH5CommentFragment extends BaseFragment<CommentPresenter> {

    /**
     * List handed to the adapter in initData and returned by getComments.
     */
    private ArrayList<Comment> comments = new ArrayList<>();
    private News news;
    private TextView  headerText;
    private View lineView, rootView;
    private MonitorListView listView;
    private SmartRefreshLayout refreshLayout;
    private XFrameLayout noDataLayout;
    private CommentAdapter commentAdapter;
    private CommentActionListener listener;
    private String h5Url;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs refreshLayout and listView from initViews, so initViews must have run before this.
        refreshLayout.setOnRefreshLoadMoreListener(getPresenter());
        commentAdapter=new CommentAdapter(getActivity(),comments,getPresenter());
        listView.setAdapter(commentAdapter);
        getPresenter().initFromNews();
        getPresenter().loadComments(true);
        // Applies the theme once at startup; onSkinChanged ends in reloadComments, which also
        // finishes the presenter's refresh and redraws the list.
        onSkinChanged();
    }

    @Override
    protected void initViews(View view) {
        refreshLayout= (SmartRefreshLayout) $(view,R.id.srl);
        listView= (MonitorListView) $(view,R.id.mlv);
        lineView= $(view,R.id.view_comment_line);
        headerText= (TextView) $(view,R.id.tv_comment_header);
        noDataLayout= (XFrameLayout)$(view,R.id.fl_no_data);
    }

    @Override
    protected View onCreateView(ViewGroup container, Bundle savedInstanceState) {
        rootView = baseLayoutInflater.inflate(R.layout.shdsn_news_fragment_comment, container, false);
        return rootView;
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        //设置分割线颜色
        ThemeAttrs.setBackgroundFromAttr(getActivity(),lineView,R.attr.dftt_comment_list_header_view_line_color);
        //评论个数
        ThemeAttrs.setTextColorFromAttr(getActivity(),headerText,R.attr.dftt_comment_list_header_text_color);
        //设置数据
        reloadComments();
    }

    @Override
    protected void setViewListener() {
        // Uses commentAdapter, so this depends on initData having created it first.
        commentAdapter.setOnCommentClickListener(new CommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(int position, Comment comment) {
                // A comment whose isToped returns true only gets a toast, and likeComment is not
                // called for it.
                if (comment.isToped()){
                    ToastHelper.showBottomToast(getActivity(),getString(R.string.shdsn_has_zan));
                    return ;
                }
                getPresenter().likeComment(position,comment);
            }
        });

        noDataLayout.setOnPullDownListener(new XFrameLayout.OnPullDownListener() {
            @Override
            public void onPullDown() {
                backToDetailsPage();
            }
        });
    }


    public void showNoData(){
        if (!ObjectUtils.isNull(noDataLayout))
            noDataLayout.setVisibility(View.VISIBLE);
    }

    public void hideNoData(){
        if (!ObjectUtils.isNull(noDataLayout))
            noDataLayout.setVisibility(View.GONE);
    }

    /** 没有评论：显示无数据提示 */
    public void onEmptyData() {
        showNoData();
    }

    /** 评论已加载：隐藏无数据提示 */
    public void onDataLoaded() {
        hideNoData();
    }

    /** 一次加载结束 */
    public void onLoadFinished() {
        finishRefresh();
    }

    /**
     * Casts the host to NewsDetailsH5Activity without a check, so the pull-down on the no-data
     * view works only in that activity; any other host makes the cast throw ClassCastException.
     */
    public void backToDetailsPage(){
        ((NewsDetailsH5Activity)getActivity()).closeCommentMode();
    }


    public void reloadComments() {
        // Nothing is done without a live, non-finishing activity.
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        // This is the presenter's finishRefresh, not this fragment's own finishRefresh further
        // down.
        getPresenter().finishRefresh();
        commentAdapter.notifyDataSetChanged();
    }


    public CommentAdapter getAdapter() {
        return commentAdapter;
    }

    /**
     * 新闻所在栏目名称（无栏目时为空串）
     */
    public String getChannel() {
        if (news == null || news.getColumnTag() == null) return "";
        return news.getColumnTag().getTitle();
    }

    /**
     * 评论总数交给详情页底部栏显示
     */
    public void setCommentCount(int count) {
        commentAdapter.setTotalCommentNum(count);
        // The adapter always gets the count; the host's presenter gets it only when the host is a
        // NewsDetailsH5Activity, as checked by instanceof.
        if (getActivity() instanceof NewsDetailsH5Activity) {
            ((NewsDetailsH5Activity) getActivity()).getPresenter().setCommentNum(count);
        }
    }

    /**
     * 评论发出、输入框清空后：已有评论，隐藏无数据提示
     */
    public void onInputCleared() {
        hideNoData();
    }

    /**
     * 点赞成功后重绘列表
     */
    public void updateZanNum(int zanNum) {
        // zanNum is not read here; the list is only redrawn from the adapter's current data.
        commentAdapter.notifyDataSetChanged();
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public News getNews() {
        return news;
    }


    public MonitorListView getListView() {
        return listView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public CommentAdapter  getCommentAdapter(){
        return commentAdapter;
    }

    public String getH5Url() {
        return h5Url;
    }

    /**
     * 通知进度变化
     */
    public void notifyProgressChanged(int scrollY) {
        if (listener != null)
            listener.onProgressChanged(scrollY);
    }

    /**
     * 通知页码变化
     */
    public void notifyPageChanged(int pageNum) {
        if (listener != null)
            listener.onPageChanged(pageNum);
    }


    public void setNews(News news) {
        this.news = news;
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }


    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    /**
     * 加载评论列表
     */
    public void loadComments() {
        getPresenter().loadComments(true);
    }


    public void finishRefresh(){
        if (listener != null)
            listener.onRefresh();
        // The listener is told first; then after 500 ms on the main handler the list scrolls back
        // to its first row, with listView checked for null when the delayed task runs.
        NewsMemoryConfig.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listView != null)
                    listView.setSelection(0);
            }
        }, 500);
    }



    /**
     * Optional callbacks set through setListener; every call site checks for null, so with no
     * listener they are simply skipped.
     */
    public interface CommentActionListener {
        void onRefresh();

        void onProgressChanged(int scrollY);

        void onPageChanged(int pageNum);

    }

}
