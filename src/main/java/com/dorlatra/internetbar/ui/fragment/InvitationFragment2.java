/*
 * Drives the master-and-apprentice page through a PageLoader over the apprentice list, and every
 * request goes to presenter.loadCoinDetail. The presenter answers with showApprenticeList for the
 * rows, and with showSummary for the filter label, the totals and the master line. Tapping the
 * filter label only asks the presenter to show its dialog. refreshFilter, called through the view
 * interface, starts again from page 0. showError and complete both end the loader's in-flight
 * state, so a later scroll can ask for more.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.Invitation2Bean;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.Invitation2Presenter;
import com.dorlatra.internetbar.ui.adapter.Invitation2Adapter;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.Invitation2View;

import java.util.List;

/**
 * 我的师徒: the user's master, the apprentices ranked by the coins they brought, and the totals,
 * all under the chosen day filter (今日 / 昨日 / 全部). Pages of PAGE_SIZE load from page 0 on.
 */
public class InvitationFragment2 extends PlainFragment<Invitation2Presenter> implements Invitation2View {
    static final int PAGE_SIZE = 20;
    /**
     * Indexed by the filterIndex that showSummary receives, so that index must be 0, 1 or 2; for
     * example, 1 shows 昨日.
     */
    static final String[] FILTERS = {"今日", "昨日", "全部"};

    RecyclerView recyclerView;
    TextView tvSummary;
    TextView tvMaster;
    TextView tvFilter;

    private Invitation2Adapter adapter;
    private PageLoader pages;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invitation2;
    }

    @Override
    public String getTitle() {
        return "我的师徒";
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent).build().inject(this);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        tvSummary = (TextView) rootView.findViewById(R.id.tv_apprentice_summary);
        tvMaster = (TextView) rootView.findViewById(R.id.tv_master);
        tvFilter = (TextView) rootView.findViewById(R.id.tv_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new Invitation2Adapter(context);
        recyclerView.setAdapter(adapter);
        // The loader passes its page index and PAGE_SIZE straight to the presenter; it needs the
        // RecyclerView so it can watch for the end of the list.
        pages = new PageLoader(recyclerView, PAGE_SIZE) {
            @Override
            void request(int page, int pageSize) {
                presenter.loadCoinDetail(page, pageSize);
            }
        };
    }

    @Override
    public void initListeners() {
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showFilterDialog();
            }
        });
        pages.load(0);
    }

    @Override
    public void refreshFilter() {
        pages.load(0);
    }

    @Override
    public void showApprenticeList(List<Invitation2Bean.ApprenticeListBean> list, boolean isFirstPage) {
        // Only a first page clears the rows, so later pages are appended below the ones already
        // shown.
        if (isFirstPage)
            adapter.clearItems();
        if (list != null)
            adapter.addItems(list);
        // loaded is called even for a null list, which marks it the last page and stops scroll
        // loads; for example, 20 rows keep paging, while 7 rows end it.
        pages.loaded(list);
    }

    @Override
    public void showSummary(int filterIndex, Invitation2Bean bean) {
        tvFilter.setText(FILTERS[filterIndex]);
        // The three values go in the order the format string expects: apprentice count, charge
        // count, then total reward coins.
        tvSummary.setText(getString(R.string.engage_apprentice_summary, bean.getApprenticeCount(),
                bean.getAllChargeCount(), bean.getAllRewardCoins()));
        // An empty master user name means there is no master. Otherwise the nickname is shown, and
        // the user name stands in when the nickname is empty.
        if (TextUtils.isEmpty(bean.getMasterUserName())) {
            tvMaster.setText(R.string.engage_no_master);
        } else {
            tvMaster.setText(getString(R.string.engage_master, TextUtils.isEmpty(bean.getMasterUserNick())
                    ? bean.getMasterUserName() : bean.getMasterUserNick(), bean.getMasterAllRewardCoins()));
        }
    }

    @Override
    public void showError() {
        // loaded was not called, so the loader still holds the last page that arrived, and the
        // next scroll to the end asks for the failed page again.
        pages.done();
        ToastUtils.showLongToast(getString(R.string.net_error));
    }

    @Override
    public void complete() {
        pages.done();
    }
}
