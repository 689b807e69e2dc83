/*
 * Connects a SmartRefreshLayout and its AbsRefreshHeader and AbsFooter views to the
 * HeaderFooterBinder contract. bindViews must store all three views first; until then every other
 * method stops before touching any view. Each public finish method records the caller's
 * HintCallback in a shared field. It then routes to a private step that shows a SUCCESS, NO_NET or
 * ERROR result on the header or footer and then calls the layout.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.binder;

import android.view.View;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsFooter;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsRefreshHeader;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.code.ResponseCode;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.SmartRefreshLayout;

public class RefreshLayoutBinder implements HeaderFooterBinder {

    private SmartRefreshLayout refreshLayout;
    /**
     * Both relay callbacks read this shared field. Every public finish call overwrites it, and
     * finishRefresh and finishLoad set it to null, which drops the callback of an earlier call
     * whose hint has not fired yet.
     */
    private HintCallback hintCallback;
    private AbsRefreshHeader refreshHeader;
    private AbsFooter refreshFooter;

    private RefreshLayoutBinder() {
    }

    public static RefreshLayoutBinder create() {
        return new RefreshLayoutBinder();
    }

    @Override
    public void bindViews(View refreshParent, View refreshHeader, View refreshFooter) {
        // If any of the three views is null the call changes nothing, so an earlier binding stays
        // in place.
        if (refreshParent != null && refreshHeader != null && refreshFooter != null) {
            if (refreshParent instanceof SmartRefreshLayout && refreshHeader instanceof AbsRefreshHeader && refreshFooter instanceof AbsFooter) {
                this.refreshLayout = (SmartRefreshLayout) refreshParent;
                this.refreshHeader = (AbsRefreshHeader) refreshHeader;
                this.refreshFooter = (AbsFooter) refreshFooter;
            } else {
                // All three views are present but at least one has the wrong type, so the whole
                // binding is cleared and the other methods become no-ops.
                this.refreshLayout = null;
                this.refreshHeader = null;
                this.refreshFooter = null;
            }
        }
    }

    @Override
    public void setRefreshState(boolean isEnable, boolean isUpEnable) {
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.c(isEnable);
        refreshLayout.b(isUpEnable);
    }

    @Override
    public void finishRefresh(boolean isLoad, final boolean isSucc, final int delayTime) {
        finishRefreshWithCallback(isLoad, isSucc, delayTime, null);
    }

    @Override
    public void finishRefreshWithCallback(boolean isLoad, final boolean isSucc, final int delayTime, final HintCallback callback) {
        this.hintCallback = callback;
        // isLoad picks the path: true updates the header through finishLoadDelayed, false updates
        // the footer through finishRefreshDelayed.
        if (isLoad) {
            finishLoadDelayed(isSucc, delayTime);
        } else {
            finishRefreshDelayed(isSucc, delayTime);
        }
    }

    @Override
    public void finishLoad(boolean isLoad, final boolean isSuccess, final int delayTime, final boolean finish) {
        finishLoadWithCallback(isLoad, isSuccess, delayTime, finish, null);
    }

    @Override
    public void finishLoadWithCallback(boolean isLoad, boolean isSuccess, int delayTime, boolean finish, HintCallback callback) {
        this.hintCallback = callback;
        // With isLoad false, the finish flag chooses between the two paths of
        // finishRefreshWithFlag.
        if (isLoad) {
            finishLoadDelayed(isSuccess, delayTime);
        } else {
            finishRefreshWithFlag(isSuccess, delayTime, finish);
        }
    }

    private void finishRefreshDelayed(final boolean isSucc, int delayTime) {
        if (refreshLayout == null) {
            return;
        }

        // The footer shows its result first, then the layout gets a fixed 1000 whatever delayTime
        // is. delayTime only reaches the footer's showResult.
        showFooterState(isSucc, delayTime);
        refreshLayout.i(1000);
    }

    private void finishRefreshWithFlag(final boolean isSuccess, final int delayTime, final boolean isFinish) {
        if (refreshLayout == null) {
            return;
        }

        // With isFinish true the footer still shows its result, but the layout gets the two calls
        // without arguments instead of the 1000 call. With false this is exactly
        // finishRefreshDelayed.
        if (isFinish) {
            showFooterState(isSuccess, delayTime);
            refreshLayout.i();
            refreshLayout.j();
        } else {
            finishRefreshDelayed(isSuccess, delayTime);
        }
    }

    private void finishLoadDelayed(final boolean isSuccess, final int delayTime) {
        if (refreshLayout == null) {
            return;
        }

        // This mirrors finishRefreshDelayed for the header: the result is shown there, then the
        // layout gets a fixed 1000.
        showHeaderState(isSuccess, delayTime);
        refreshLayout.h(1000);
    }

    private void showHeaderState(final boolean isSucc, final int delayTime) {
        if (refreshHeader == null) {
            return;
        }

        // A fresh relay is installed on each call. It looks up hintCallback when onHint fires, not
        // now, so a later finish call replaces or clears the callback that runs.
        refreshHeader.setOnHintCallBack(new HintCallback() {
            @Override
            public void onHint() {
                if (hintCallback != null) {
                    hintCallback.onHint();
                }
            }
        });
        // The header is reset before each new result is shown.
        refreshHeader.resetHeader();
        // Success shows SUCCESS. A failure shows NO_NET when ObjectUtils.isEmpty judges the
        // header's context empty, and ERROR otherwise, both with the same delayTime.
        if (isSucc) {
            refreshHeader.showResult(delayTime, ResponseCode.SUCCESS);
        } else {
            if (ObjectUtils.isEmpty(refreshHeader.getContext())) {
                refreshHeader.showResult(delayTime, ResponseCode.NO_NET);
            } else {
                refreshHeader.showResult(delayTime, ResponseCode.ERROR);
            }
        }
    }

    private void showFooterState(final boolean isSucc, final int delayTime) {
        if (refreshFooter == null) {
            return;
        }

        // The footer gets the same relay, reset and result choice as the header in
        // showHeaderState.
        refreshFooter.setOnHintCallBack(new HintCallback() {
            @Override
            public void onHint() {
                if (hintCallback != null) {
                    hintCallback.onHint();
                }
            }
        });
        refreshFooter.resetFooter();
        if (isSucc) {
            refreshFooter.showResult(delayTime, ResponseCode.SUCCESS);
        } else {
            if (ObjectUtils.isEmpty(refreshFooter.getContext())) {
                refreshFooter.showResult(delayTime, ResponseCode.NO_NET);
            } else {
                refreshFooter.showResult(delayTime, ResponseCode.ERROR);
            }
        }
    }
}
