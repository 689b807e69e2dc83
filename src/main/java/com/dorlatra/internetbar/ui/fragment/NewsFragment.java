package com.dorlatra.internetbar.ui.fragment;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseFragment2;
import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.ContentPresenter;
import com.dorlatra.internetbar.provider.FragmentProvider;

/**
 * 资讯页：在页面里放入新闻 SDK 的新闻列表（频道和文章）。
 */
public class NewsFragment extends BaseFragment2<ContentPresenter> implements LoadingView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public String getTitle() {
        return "资讯";
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent).build().inject(this);
    }

    @Override
    public void attachPresenter() {
    }

    @Override
    public void initViews() {
        if (getChildFragmentManager().findFragmentById(R.id.fl_news_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_news_container, new FragmentProvider(context).createFragment())
                    .commit();
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void complete() {
    }
}
