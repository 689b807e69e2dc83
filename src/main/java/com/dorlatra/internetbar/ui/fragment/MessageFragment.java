/*
 * Lists one message-centre tab's notifications, paged through a PageLoader whose requests go to
 * presenter.loadNotifyMessages with this tab's message type. Results come back through
 * showNotifyMessages. It clears the list on the first page, appends the new messages, reports the
 * page to the loader and shows or hides the empty panel. complete and showError release the loader
 * for the next scroll. The empty panel also works as a retry that starts again from page 0.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;


import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.NotifyMessage;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.NotifyPresenter;
import com.dorlatra.internetbar.ui.adapter.MessageAdapter;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.NotifyView;

import java.util.List;

/**
 * One tab of the message centre (argument "serializable": the tab index).
 * Pages of PAGE_SIZE are loaded from page 0 on, the next one when the list is scrolled to its end.
 */
public class MessageFragment extends PlainFragment<NotifyPresenter> implements NotifyView {
    static final int PAGE_SIZE = 20;

    RecyclerView recyclerView;
    RelativeLayout rl_empty_view;

    private MessageAdapter messageAdapter;
    private int type;
    private PageLoader pages;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public String getTitle() {
        return "消息";
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent).build().inject(this);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        rl_empty_view = (RelativeLayout) rootView.findViewById(R.id.rl_empty_view);
        rl_empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEmptyView();
            }
        });
        // Tab 0 lists the system messages (type 1), tab 1 the activity messages (type 2).
        type = (getArguments() != null ? getArguments().getInt("serializable", 0) : 0) + 1;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        messageAdapter = new MessageAdapter(context);
        recyclerView.setAdapter(messageAdapter);
        pages = new PageLoader(recyclerView, PAGE_SIZE) {
            @Override
            void request(int page, int pageSize) {
                // type is read when each request fires; it is set in initViews just before the
                // loader is created, so every request carries it.
                presenter.loadNotifyMessages(type, page, pageSize);
            }
        };
    }

    @Override
    public void initListeners() {
        pages.load(0);
    }

    public void clickEmptyView() {
        // Hidden first, so the panel returns only if the reload also ends empty or fails with
        // nothing listed.
        rl_empty_view.setVisibility(View.GONE);
        pages.load(0);
    }

    @Override
    public void showNotifyMessages(List<NotifyMessage> messages, boolean firstPage) {
        if (firstPage) {
            // A first page replaces whatever is listed, so a retry from page 0 does not duplicate
            // rows.
            messageAdapter.clear();
        }
        messageAdapter.addMessages(messages);
        // A page shorter than PAGE_SIZE, say 12 of 20, marks the end, and from then on scrolling
        // asks for nothing more.
        pages.loaded(messages);
        rl_empty_view.setVisibility(messageAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        pages.done();
        // Messages already listed stay after a failure, and the panel returns only when nothing is
        // shown; because the loader's page did not advance, the next scroll retries the failed
        // page.
        if (messageAdapter.getItemCount() == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
        }
        ToastUtils.showLongToast(getString(R.string.net_error));
    }

    @Override
    public void complete() {
        pages.done();
    }
}
