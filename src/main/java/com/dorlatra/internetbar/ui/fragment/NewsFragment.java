/*
 * Fills a plain ListView with news titles in two steps during initViews. First it uses the object
 * CacheManager holds under "NewsList". Then it calls the API's getNews, which runs on the io
 * scheduler and delivers on the main thread. Both steps go through showNews, which keeps the
 * NewsBean list and the adapter's title strings in the same order, so a tapped row's position
 * picks its bean and URL. The subscription is kept so it can be dropped when the view goes away.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.NewsBean;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.ContentPresenter;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CacheManager;
import com.dorlatra.internetbar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 资讯页：平台公告和资讯（/api/GetNews），点开看全文。先显示缓存，再用服务器的新列表替换。
 */
public class NewsFragment extends PlainFragment<ContentPresenter> implements LoadingView {

    private final List<NewsBean> news = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Subscription subscription;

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
    @SuppressWarnings("unchecked")
    public void initViews() {
        ListView list = (ListView) rootView.findViewById(R.id.lv_news);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        // Anything stored under the key that is not a List is ignored; the unchecked cast assumes
        // its elements are NewsBean.
        Object cached = CacheManager.getInstance(context).getObject("NewsList");
        if (cached instanceof List)
            showNews((List<NewsBean>) cached);
        subscription = BaseApplication.getInstance().getAppComponent().getApi().getNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<NewsBean>>() {
                    @Override
                    public void call(ArrayList<NewsBean> list) {
                        // A null or empty reply neither overwrites the cache nor clears what is
                        // shown, so the cached list stays on screen.
                        if (list != null && !list.isEmpty()) {
                            CacheManager.getInstance(context).put("NewsList", list);
                            showNews(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The toast shows only when nothing is listed; with cached news on screen,
                        // a failure stays silent.
                        if (news.isEmpty())
                            ToastUtils.showShortToast(context.getString(R.string.net_error));
                    }
                });
    }

    private void showNews(List<NewsBean> list) {
        // news and the adapter are refilled from the same list, so entry i in one always matches
        // row i in the other.
        news.clear();
        news.addAll(list);
        adapter.clear();
        for (NewsBean bean : list)
            adapter.add(bean.getTitle());
    }

    @Override
    public void initListeners() {
        ((ListView) rootView.findViewById(R.id.lv_news)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppHelper.openUrl(context, news.get(position).getUrl(), true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // After unsubscribe, a reply that arrives later no longer reaches showNews or the error
        // toast.
        if (subscription != null)
            subscription.unsubscribe();
        super.onDestroyView();
    }
}
