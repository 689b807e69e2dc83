/*
 * Builds a ListView inside the given layout, hidden at first, and starts one group-list request
 * for the stored user. A result with groups fills the adapter, shows the layout and starts a
 * runnable that scrolls one row further every SCROLL_DELAY ms; an empty result or an error hides
 * the layout. The adapter also receives this object, and notifyEmpty is public so the strip can be
 * hidden from outside. The owner must call release when it goes away, which stops the scrolling
 * and drops the request.
 */
package com.dorlatra.internetbar.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.bean.GroupSaleList;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.ui.adapter.GroupSaleAdapter;
import com.dorlatra.internetbar.utils.AppHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Scrolling strip of the open group sales inside a recharge list row: one row moves up every
 * three seconds; the strip hides itself when no group is left.
 */
public class BannerView2 {
    private static final long SCROLL_DELAY = 3000;

    private final LinearLayout layout;
    private final ListView listView;
    private final GroupSaleAdapter adapter;
    private Subscription subscription;
    /**
     * The row the scroller last asked for; it only grows, and because the adapter wraps its
     * positions it can pass the item count.
     */
    private int position;
    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            // The pre-increment moves one row on each run: from 0, the first run scrolls to 1 and
            // the next to 2.
            listView.smoothScrollToPosition(++position);
            // Reposting from inside keeps the scroll going until notifyEmpty or release removes
            // the callback.
            listView.postDelayed(this, SCROLL_DELAY);
        }
    };

    public BannerView2(Context context, LinearLayout layout) {
        this.layout = layout;
        listView = new ListView(context);
        adapter = new GroupSaleAdapter(context, this);
        // The list is twice the height of one group row, so each scroll moves it by half its
        // height.
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                2 * context.getResources().getDimensionPixelSize(R.dimen.money_group_item_height)));
        // Hidden until a non-empty result arrives, so a failed or empty request never shows a
        // blank strip.
        layout.setVisibility(View.GONE);
        String userName = UserInfo.getSPUserName();
        // Fetched on an IO thread and delivered on the main thread, because both handlers touch
        // views; the last argument is a salted md5 of the user name followed by 0, and the
        // subscription is kept so release can cancel it.
        subscription = BaseApplication.getInstance().getAppComponent().getApi()
                .getGroupLists(userName, 0, 10, AppHelper.md5WithSalt(userName + 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GroupSaleList>() {
                    @Override
                    public void call(GroupSaleList list) {
                        showGroups(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        notifyEmpty();
                    }
                });
    }

    private void showGroups(GroupSaleList list) {
        // A null response, a null list and an empty list all count as no groups.
        if (list == null || list.getGroupInfoList() == null || list.getGroupInfoList().isEmpty()) {
            notifyEmpty();
            return;
        }
        // The adapter wraps its positions around the list, so it may only be attached once it has
        // items.
        adapter.setItems(list.getGroupInfoList(), true);
        listView.setAdapter(adapter);
        layout.setVisibility(View.VISIBLE);
        // Removing before posting keeps a single scroller pending even if groups arrive more than
        // once.
        listView.removeCallbacks(scroller);
        listView.postDelayed(scroller, SCROLL_DELAY);
    }

    /**
     * No group left to show.
     */
    public void notifyEmpty() {
        // The callback is removed first so the hidden list stops scrolling.
        listView.removeCallbacks(scroller);
        layout.setVisibility(View.GONE);
    }

    /**
     * Stops the scroller and cancels a request still in flight, so no result reaches the views
     * afterwards; it does not hide the layout.
     */
    public void release() {
        listView.removeCallbacks(scroller);
        if (subscription != null)
            subscription.unsubscribe();
    }
}
