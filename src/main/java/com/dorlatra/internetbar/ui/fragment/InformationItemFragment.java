/*
 * Shows one news tab's articles in a vertical RecyclerView. The presenter's loadArticles delivers
 * them through showArticles, which replaces the whole list each time. The empty panel doubles as a
 * retry button: it appears when a load brings nothing, or fails with nothing on screen, and
 * tapping it hides it and asks again. Pausing the fragment releases every video player.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;


import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.Information;
import com.dorlatra.internetbar.bean.MainInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer;
import com.dorlatra.internetbar.presenter.InformationItemPresenter;
import com.dorlatra.internetbar.ui.activity.InfoDetailActivity;
import com.dorlatra.internetbar.ui.adapter.FragmentItemAdapter;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.IInformationItemFragmentView;

import java.util.List;

/**
 * One tab of the game news: the article list; a text or picture article opens its page.
 */
public class InformationItemFragment extends PlainFragment<InformationItemPresenter>
        implements IInformationItemFragmentView, FragmentItemAdapter.ItemClickListener {

    RecyclerView recyclerView;
    RelativeLayout rl_empty_view;

    private FragmentItemAdapter itemAdapter;
    private MainInfo.MainBean tab;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information_item;
    }

    @Override
    public String getTitle() {
        // getTitle also fills the tab field from the arguments; with no arguments or no entry
        // under the key, tab stays null and the generic title is returned.
        tab = getArguments() == null ? null : (MainInfo.MainBean) getArguments().getSerializable("serializable");
        return tab == null ? "资讯" : tab.getName();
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
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        itemAdapter = new FragmentItemAdapter(context);
        itemAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public void initListeners() {
        presenter.loadArticles();
    }

    public void clickEmptyView() {
        // Hidden first; it comes back only through showArticles with an empty list or through
        // showError with an empty adapter.
        rl_empty_view.setVisibility(View.GONE);
        presenter.loadArticles();
    }

    @Override
    public void showArticles(List<Information> articles) {
        itemAdapter.setItems(articles);
        // The empty test runs on the new list itself, because setItems replaces the adapter's
        // items rather than appending to them.
        rl_empty_view.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        Information information = itemAdapter.getItem(position);
        // Only info types 1 and 2 open InfoDetailActivity; a tap on any other type, such as 3,
        // does nothing.
        if (information.getInfoType() == 1 || information.getInfoType() == 2) {
            Intent intent = new Intent(context, InfoDetailActivity.class);
            intent.putExtra("Information", information);
            startActivity(intent);
        }
    }

    @Override
    public void showError() {
        // Articles already shown stay in place after a failure, and only the toast reports it.
        if (itemAdapter.getItemCount() == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
        }
        ToastUtils.showLongToast(getString(R.string.net_error));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after super.onPause, so no video keeps playing while this fragment is paused.
        JCVideoPlayer.releaseAllVideos();
    }
}
