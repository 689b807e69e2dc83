/*
 * Drives the comment list and comment input of a news detail screen. initFromNews copies the news,
 * channel, statistics-log and cached user fields into this presenter, and every request then sends
 * those same fields to CommentApi. Loading is paged by loadComments, which the refresh, load-more,
 * refresh() and loadPage entry points all feed, and its success callback merges the returned
 * groups into the view's comment list in showComments. Posting goes from the input dialog through
 * onReplyRequested to submitComment, whose success reloads the first page and clears the draft.
 * initFromNews needs to run first, since it sets the comments list and the news fields the other
 * methods use.
 */
package com.gx.dfttsdk.sdk.news.business.comment.presenter;

import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.utils.CommonUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.Comment;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.StateAndMsg;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.bean.Type;
import com.gx.dfttsdk.sdk.news.bean.User;
import com.gx.dfttsdk.sdk.news.business.adapter.CommentAdapter;
import com.gx.dfttsdk.sdk.news.business.comment.request.CommentApi;
import com.gx.dfttsdk.sdk.news.business.comment.ui.NewsH5CommentFragment;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.StaticsDetailsType;
import com.gx.dfttsdk.sdk.news.business.helper.UserInfoChecker;
import com.gx.dfttsdk.sdk.news.business.news.presenter.NewsClickHandler;
import com.gx.dfttsdk.sdk.news.common.base.BaseEventPresenter;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;
import com.gx.dfttsdk.sdk.news.common.base.adapter.BaseListAdapter;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.base.toast.ToastHelper;
import com.gx.dfttsdk.sdk.news.common.dispatch.NewsInfoDispatcher;
import com.gx.dfttsdk.sdk.news.common.util.PreferenceCache;
import com.gx.dfttsdk.sdk.news.common.util.StringUtils2;
import com.gx.dfttsdk.sdk.news.common.widget.MonitorListView;
import com.gx.dfttsdk.sdk.news.common.widget.commentview.CommentInputDialog;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.SmartRefreshLayout;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api.RefreshLayout;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.gx.dfttsdk.sdk.news.serverbean.DfttComment;
import com.gx.dfttsdk.sdk.news.serverbean.DfttStateAndMsg;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 评论内容
 */
public class CommentPresenter extends BaseEventPresenter<NewsH5CommentFragment> implements TypedCallback, OnRefreshLoadMoreListener {
    //为true时才可发起新的请求
    private boolean isRequesting = true;

    /**
     * 缓存的评论草稿内容
     */
    private String draftContent = "";
    /**
     * 回复的评论数据
     */
    private Object pendingData;
    /**
     * 回复的位置
     */
    private int pendingPosition;

    /**
     * Only type value for which onReplyRequested goes on to submit; any other type is checked for
     * a reply target and then goes no further.
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * Fixed request settings sent unchanged with every requestCommentReplies call; only the paging
     * values change between pages.
     */
    private int pageSize = 50;
    private int sortMode = 1;
    private int filterMode = 2;
    private int listMode = 3;
    private int loadLimit = 20;
    /**
     * Page counter, reset to 1 on refresh and incremented on each load-more; the load request
     * itself carries pageIndex, not this counter.
     */
    private int pageNo = 1;
    private String newsId;
    private String newsUrl;

    /**
     * Set from newsUrl, together with sourceUrl, just before each load or submit call.
     */
    private String targetUrl;
    private String userId;
    private String userName;
    private String newsTypeCode = "";
    /**
     * Cursor sent with each load: "0" for the first page, then replaced by the page index of the
     * last Comment returned on success; a failed load leaves it as it was.
     */
    private String pageIndex = "0";
    /**
     * Sex code from the cached User; 1 and 2 pick the boy and girl fallback avatar in
     * initFromNews, and any other value picks the default one.
     */
    private int userSex = 0;
    private String userAvatar;
    /**
     * Latest dialog created by showCommentDialog; onCommentPosted and resetInput read it to close
     * and clear it after a post.
     */
    private CommentInputDialog commentDialog;
    /**
     * Total reported by the last Comment of a loaded page; shown as the comment count and compared
     * with the list size to decide whether more pages remain.
     */
    private int commentCount = 0;
    /**
     * List obtained from the view in initFromNews; this presenter clears and appends to it in
     * place rather than replacing it.
     */
    private List<Comment> comments;
    private String newsChannel;
    /**
     * Statistics-log values copied in initFromNews and sent with every load, submit and like call;
     * they stay null, and statsExtra stays empty, when the news has no statistics log.
     */
    private String statsReadCount;
    private String statsCommentCount;
    private String statsSource;
    private String sourceUrl;
    private String statsChannel;
    private String statsType;
    private String statsExtra = "";

    /**
     * Without the view nothing is copied; with an empty news only the channel is copied, so
     * comments stays null and the news fields sent in requests stay unset.
     */
    public void initFromNews() {
        if (getView() == null) return;
        News news = getView().getNews();  // 新闻信息
        if (getView() != null) {
            newsChannel = getView().getChannel();  // 栏目名称
        }
        if (CommonUtils.isEmpty(news)) return;
        newsId = news.getContent(); // 新闻ID
        newsTypeCode = news.getType();  // 新闻类型码
        newsUrl = StringUtils2.getFileName(news.getContent());  // 新闻URL
        if (getView() != null) {
            comments = getView().getComments() ;
        }

        // Loads the user fields here so the avatar fallback below sees the cached avatar and sex.
        loadUserInfo();

        // Keeps the cached avatar when present; otherwise picks by sex code, e.g. userSex 2 with
        // no avatar gives the girl image.
        userAvatar = CommonUtils.isEmpty(userAvatar) ? userSex == 1 ? "https://images.example/avatar/boy.png" : userSex == 2 ? "https://images.example/avatar/girl.png" : "https://images.example/avatar/default.png" : userAvatar;
        // 统计日志
        StatisticsLog stats = news.getStatisticsLog();
        // Stops here when the news has no statistics log, leaving the stats fields as they were.
        if (CommonUtils.isEmpty(stats)) return;
        statsReadCount = "" + stats.getPage();
        statsCommentCount = "" + stats.getIndex();
        statsSource = stats.getHotNews();
        statsChannel = stats.getRecommendType();
        statsType = stats.getRecommendUrl();
        statsExtra = stats.getPush();
    }

    /**
     * 获取评论
     */
    public void loadComments(boolean isRefresh) {
        // Drops the call while an earlier load is pending; each callback below sets isRequesting
        // back to true, so a failed request does not block later ones.
        if (!isRequesting) return;

        isRequesting = false;

        // A refresh restarts from page 1 and cursor "0"; load-more only bumps pageNo and reuses
        // the cursor saved from the previous response.
        if (isRefresh) {
            pageNo = 1;
            pageIndex = "0";
        } else {
            pageNo = pageNo + 1;
        }

        targetUrl = sourceUrl = newsUrl;
        // This presenter's hashCode() is passed as the first argument of every CommentApi call in
        // this class.
        CommentApi.getInstance6().requestCommentReplies(
                hashCode(), pageIndex, newsTypeCode, newsChannel, newsId,
                statsReadCount, statsCommentCount, statsSource, statsChannel, statsType,
                statsExtra, sourceUrl, targetUrl, userId, userName, userAvatar,
                pageSize, sortMode, filterMode, listMode, loadLimit, new SimpleCallback() {

                    // Reached through onSuccess, and only reopens requests; list updates happen in
                    // onPersonalSuccess.
                    public void onCommentsLoaded(LinkedHashMap<Type, ArrayList<Comment>> data, DfttComment info, @Nullable Response response) {
                        isRequesting = true;
                    }

                    @Override
                    public void onPersonalSuccess(Object... args) {
                        isRequesting = true;
                        finishRefresh();
                        if (CommonUtils.isEmpty(args)) {
                            if (getView() != null) {
                                getView().onLoadFinished();
                            }
                            return;
                        }
                        LinkedHashMap<Type, ArrayList<Comment>> dataMap = (LinkedHashMap<Type, ArrayList<Comment>>) args[0];
                        if (args.length >= 2) {
                            Comment lastComment = (Comment) args[1];
                            if (!CommonUtils.isEmpty(lastComment)) {
                                pageIndex = lastComment.getPageIndex();
                                commentCount = lastComment.getTotalRev();
                            }
                        }
                        //展示评论
                        showComments(dataMap, isRefresh);
                    }

                    @Override
                    public void onError(String code, String msg, @Nullable Response response, @Nullable Exception e) {
                        isRequesting = true;
                        // On failure the cursor and the list are left unchanged, so the next
                        // load-more resends the same pageIndex.
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(Object data, Object info, @Nullable Response response) {
                        onCommentsLoaded((LinkedHashMap<Type, ArrayList<Comment>>) data, (DfttComment) info, response);
                    }
                });
    }

    /**
     * Closes the pull-to-refresh header, passing a delay of 1000; does nothing when the view or
     * its refresh layout is gone.
     */
    public void finishRefresh() {
        if (getView() == null) {
            return;
        }
        SmartRefreshLayout refreshLayout = getView().getRefreshLayout();
        if(CommonUtils.isEmpty(refreshLayout)){
            return;
        }
        refreshLayout.finishRefresh(1000);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadComments(true);
    }

    /**
     * 重新加载第一页评论
     */
    public void refresh() {
        loadComments(true);
    }


    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadComments(false);
    }

    /**
     * 加载评论：页码 0 为第一页，其余为下一页
     */
    public void loadPage(int page, RefreshLayout refreshLayout) {
        // Page 0 means refresh and any other value means load the next page; the number is not
        // used beyond that, e.g. loadPage(3, ...) loads whatever follows the current cursor.
        loadComments(page == 0);
    }

    /**
     * 提交评论，仅 type = DEFAULT_TYPE 时发表
     */
    public void onReplyRequested(int type, String commend, Object data) {
        // Checks run in order: activity present, network up, user info complete, user fields
        // reloaded, non-empty text. A failed check returns without a message, except the network
        // check, which shows a toast.
        if (getActivity() == null) {
            return;
        }
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            ToastHelper.showToast(getActivity(), R.string.shdsn_comment_not_net_msg);
            return;
        }
        if (!UserInfoChecker.isUserInfoComplete()) {
            return;
        }
        // Reloads the user fields before posting, so a login done after initFromNews supplies the
        // current id and name.
        loadUserInfo();
        if (StringUtils.isEmpty((CharSequence) commend)) {
            return;
        }

        Comment preComment = (Comment) data;
        // A non-default type needs a non-null data object as its reply target; only DEFAULT_TYPE
        // goes on to submit.
        if (type != DEFAULT_TYPE) {
            if (CommonUtils.isEmpty(preComment)) {
                return;
            }
        }

        // 发表评论
        if (type == DEFAULT_TYPE) {
            submitComment(commend);
        }
    }

    private void loadUserInfo() {
        if (getActivity() == null) {
            return;
        }
        User user = PreferenceCache.getUser(getActivity());  // 用户信息
        if (!CommonUtils.isEmpty(user)) {
            userId = user.getId();  // 用户ID
            userName = user.getNickName();  // 用户名
            userAvatar = user.getAvatarUrl();   // 头像URL
            userSex = user.getSex();    // 性别码
        }
    }

    /**
     * 提交评论
     *
     * @param comment 评论内容
     */
    private void submitComment(String comment) {
        // Refuses to submit without a news URL or a user id, so a user with no cached id never
        // reaches the API.
        targetUrl = sourceUrl = newsUrl;
        if (CommonUtils.isEmpty(targetUrl) || CommonUtils.isEmpty(userId)) {
            return;
        }
        // Type 1 is sent as the comment type on every submit from here.
        int type = 1;
        CommentApi.getInstance6().submitCommentWithType(
                hashCode(), newsTypeCode, newsChannel, newsId,
                statsReadCount, statsCommentCount, statsSource, statsChannel, statsType,
                statsExtra, sourceUrl, targetUrl, userId, userName,
                userAvatar, comment, type, new SimpleCallback() {

                    public void onCommentSubmitted(Comment data, DfttComment info, @Nullable Response response) {
                        onCommentPosted(data, info);
                    }

                    @Override
                    public void onError(String code, String msg, @Nullable Response response, @Nullable Exception e) {
                        if(getActivity()==null)
                            return;
                        // A connected network gets the generic failure message, and a lost
                        // connection gets the network-failure message.
                        ToastHelper.showToast(getActivity(), CommonUtils.isNetworkConnected(getActivity()) ? R.string.shdsn_comment_fail : R.string.shdsn_comment_net_fail);
                    }

                    @Override
                    public void onSuccess(Object data, Object info, @Nullable Response response) {
                        onCommentSubmitted((Comment) data, (DfttComment) info, response);
                    }
                }
        );
    }

    @Override
    public void onResult(int position, Object object, Object object2) {

    }

    /**
     * On server code 200, closes and empties an open dialog, shows a success toast, reloads page
     * one so the new comment appears, and clears the draft. Any other code shows the server
     * message and keeps the dialog and draft. Expects dfttComment to be non-null whenever comment
     * is.
     */
    private void onCommentPosted(Comment comment, DfttComment dfttComment) {
        if (CommonUtils.isEmpty(comment)) {
            return;
        }
        if (dfttComment.code != 200) {
            ToastHelper.showBottomToast(getActivity(), dfttComment.msg);
            return;
        }
        if (!CommonUtils.isEmpty(commentDialog) && commentDialog.isShowing()) {
            commentDialog.setContent("");
            commentDialog.dismiss();
        }
        ToastHelper.showToast(getActivity(), R.string.shdsn_comment_succ);
        // This reload is skipped if a load is still pending, because loadComments drops calls made
        // while isRequesting is false.
        loadComments(true);
        resetInput();
    }

    /**
     * 显示评论
     */
    private void showComments(@Nullable LinkedHashMap<Type, ArrayList<Comment>> dataMap, boolean isRefresh) {
        // An empty result only empties the list on a refresh. An empty load-more falls through to
        // the loop below, with a null map treated as empty.
        if (CommonUtils.isEmpty(dataMap) && isRefresh) {
            comments.clear();
            updateCommentCount();
            if (getView() != null) {
                getView().onEmptyData();
                getView().onLoadFinished();
            }
            return;
        }
        // Flattens the groups in map order, skipping any group whose Type is missing, has no title
        // or has no comments; e.g. groups {hot:[a,b], latest:[c]} give [a,b,c].
        ArrayList<Comment> newlifeCommentList = new ArrayList<>();
        if (dataMap == null) {
            dataMap = new LinkedHashMap<>();
        }
        for (Map.Entry<Type, ArrayList<Comment>> commentEntry : dataMap.entrySet()) {
            SuperType key = commentEntry.getKey();
            ArrayList<Comment> childCommentList = commentEntry.getValue();
            if (CommonUtils.isEmpty(key) || StringUtils.isEmpty((CharSequence) key.getTitle()) || CommonUtils.isEmpty(childCommentList)) {
                continue;
            }
            if (CommonUtils.isEmpty(childCommentList)) {
                continue;
            }
            newlifeCommentList.addAll(childCommentList);
        }

        // A refresh clears the old list only once the new page is ready, and re-enables load-more,
        // which an earlier final page may have turned off.
        if (isRefresh && getView() != null) {
            comments.clear();
            setLoadingFooter(true);
        }

        updateCommentCount();

        if (!CommonUtils.isEmpty(newlifeCommentList)) {
            comments.addAll(newlifeCommentList);
        }

        if (getView() != null) {
            // Passes the total comment count to the adapter, not an item position.
            notifyItemChanged(commentCount);
            // Closes load-more once the list holds as many comments as the server total: e.g. 50
            // loaded with commentCount 50 shows no more data, while 50 of 120 keeps it open.
            if (comments.size() >= commentCount) {
                setLoadingFooter(false);
            }
            getView().onDataLoaded();
            getView().onLoadFinished();
        }
    }

    /**
     * 设置footer状态
     * @param enable true还有更多数据加载footer可见且监听生效，false没有更多数据则不可见，不再加载数据
     */
    public void setLoadingFooter(boolean enable) {
        // Expects a non-null view; the calls in showComments check it first.
        SmartRefreshLayout smartRefreshLayout = getView().getRefreshLayout();
        if (CommonUtils.isEmpty(smartRefreshLayout)) return;
        if (enable) {
            smartRefreshLayout.setEnableLoadMore(true);
        } else {
            // Ends any pending load-more animation before the no-more-data state is set.
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setNoMoreData();
        }
    }

    private void updateCommentCount() {
        if (getView() == null) return;
        //更新评论数
        if (getView() != null) {
            getView().setCommentCount(commentCount);
        }
    }

    /**
     * Clears the saved draft only when a dialog exists, then lets the view clear its own input.
     */
    private void resetInput() {
        if (commentDialog != null) {
            draftContent = "";  // 评论内容草稿
            commentDialog.clearInput();  // 清空弹窗输入框的输入内容
        }
        if (getView() != null) {
            getView().onInputCleared();
        }
    }

    /**
     * 数据改变adapter相应改变刷新
     */
    public void notifyItemChanged(int position) {
        // Expects a non-null view; showComments calls it only after checking.
        CommentAdapter commentAdapter = getView().getAdapter();
        if (!CommonUtils.isEmpty(commentAdapter)) {
            commentAdapter.updateCount(position);
        }
    }

    /**
     * 刷新item 用于评论等操作返回后，刷新item
     */
    public void refreshCommentItem(int position, Comment data) {
        if (getView() == null) {
            return;
        }
        BaseListAdapter baseAdapter = getView().getAdapter();
        MonitorListView listView = getView().getListView();
        if (!CommonUtils.isEmpty(baseAdapter) && !CommonUtils.isEmpty(listView)) {
            baseAdapter.refreshItem(position, data, listView);
        }

    }


    /**
     * Creates a new dialog each time, pre-filled with the saved draft or, when there is none, the
     * hint text. Posting records the item, position and text so that retryLastComment can resend
     * them after login.
     */
    public void showCommentDialog(final int position, final Object item) {
        if (getActivity() == null) {
            return;
        }
        commentDialog = new CommentInputDialog(getActivity(), R.style.shdn_comment_dialog);
        //缓存上次评论弹窗里的内容
        if (!StringUtils.isEmpty((CharSequence) draftContent)) {
            commentDialog.setContent(draftContent);
        } else {
            String hint = getActivity().getString(R.string.shdsn_comment_content_hint);
            commentDialog.setHint(hint);
        }

        commentDialog.setCommentInputListener(new CommentInputDialog.CommentInputListener() {

            @Override
            public void onCancel() {
                commentDialog.dismiss();
            }

            @Override
            public void onPost(String content) {
                // isClickAllowed gates repeated taps before anything is recorded or sent.
                if (!NewsClickHandler.isClickAllowed()) return;
                NewsClickHandler.reportStatistics(StaticsDetailsType.COMMENT_POSTED, getView().getNews(), newsChannel);

                // Stored before the login check so the pending post survives the trip to the login
                // flow.
                pendingData = item;
                pendingPosition = position;
                draftContent = content;
                if (!UserInfoChecker.isUserInfoComplete()) {
                    //去登录
                    NewsInfoDispatcher.getInstance().notifyUserLoginRequest(getActivity());
                    return;
                }
                onReplyRequested(pendingPosition, draftContent, pendingData);

            }

            @Override
            public void onSaveDraft(String draft) {
                // Keeps the unsent text so the next dialog opens with it.
                draftContent = draft;
            }
        });
        commentDialog.show();
        // Keeps the soft keyboard visible while the dialog is shown.
        commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 重发上一条评论或者回复
     */
    public void retryLastComment() {
        // Replays the values stored by the last onPost; before any post they are the empty draft
        // and null data, which onReplyRequested rejects at its empty-text check.
        onReplyRequested(pendingPosition, draftContent, pendingData);
    }

    /**
     * 点赞评论
     */
    public void likeComment(final int position, Comment item) {
        // Sends a like for one comment; on code 200 it bumps the comment's like count, marks it
        // liked and redraws only that row.
        if (CommonUtils.isEmpty(item)) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        if (!CommonUtils.isNetworkConnected(getActivity())) {
            ToastHelper.showToast(getActivity(), R.string.shdsn_zan_net_fail);
            return;
        }

        String itemId = item.getRowKey();
        String itemType = item.getTitle();
        int toPid = item.getZanNum();
        int articleType = item.getReviewNum();
        // Needs a row key and a sourceUrl; sourceUrl is set only by an earlier load or submit, so
        // a like before the first load does nothing.
        if (CommonUtils.isEmpty(itemId) || CommonUtils.isEmpty(sourceUrl)) {
            return;
        }
        if (getView() != null) {
            NewsClickHandler.reportStatistics(StaticsDetailsType.LIKE_ADD, getView().getNews(), newsChannel);
        }

        CommentApi.getInstance6().submitStateAndMsg(
                hashCode(), newsTypeCode, newsChannel, newsId, statsReadCount, statsCommentCount,
                statsSource, statsChannel, statsType, statsExtra, sourceUrl,
                itemId, userId, userName, userAvatar, itemType, toPid, articleType,
                new SimpleCallback() {

                    @Override
                    public void onSuccess(Object result, Object dfttResult, @Nullable Response response) {
                        onLikeSuccess((StateAndMsg) result, (DfttStateAndMsg) dfttResult, response);
                    }

                    @Override
                    public void onError(String code, String message, @Nullable Response response, @Nullable Exception e) {
                        super.onError(code, message, response, e);
                        if(getActivity()==null)
                            return;
                        if (!CommonUtils.isNetworkConnected(getActivity())) {
                            ToastHelper.showToast(getActivity(), R.string.shdsn_zan_net_fail);
                        } else {
                            String msgs = StringUtils.nullToEmpty(message);
                            // Shows the server message when there is one, otherwise the
                            // network-failure text.
                            ToastHelper.showBottomToast(getActivity(), StringUtils.isEmpty((CharSequence) msgs) ? getActivity().getString(R.string.shdsn_zan_net_fail) : message);
                        }
                    }

                    public void onLikeSuccess(StateAndMsg result, DfttStateAndMsg dfttResult, @Nullable Response response) {
                        // The code is parsed from the raw result. A non-200 code shows the result
                        // message if it has one, and a missing result or raw result shows the
                        // like-failed toast.
                        if (!CommonUtils.isEmpty(result) && !CommonUtils.isEmpty(dfttResult)) {
                            Integer code = ParseUtils.toInt(dfttResult.code);
                            if (code != 200) {
                                String msg = StringUtils.nullToEmpty(result.getMsg());
                                if (!StringUtils.isEmpty((CharSequence) msg)) {
                                    ToastHelper.showBottomToast(getActivity(), result.getMsg());
                                }
                            } else {
                                // Updates the Comment in place, then redraws its row and the
                                // view's like counter.
                                item.setZanNum(item.getZanNum() + 1);
                                item.setToped(true);
                                refreshCommentItem(position, item);
                                if (getView() != null) {
                                    getView().updateZanNum(item.getZanNum());
                                }
                                ToastHelper.showBottomToast(getActivity(), "点赞成功~");
                            }
                            return;
                        }
                        ToastHelper.showBottomToast(getActivity(), "点赞失败");
                    }
                });

    }

}
