/*
 * Handles the announcement list loaded by MainPresenter.loadNews: a non-empty list is cached under
 * "NewsList" and shown, while errors and completion are ignored.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.NewsBean;
import com.dorlatra.internetbar.utils.CacheManager;

import java.util.ArrayList;

import rx.Observer;

class AppNewsSubscriber implements Observer<ArrayList<NewsBean>> {
    final MainPresenter presenter;

    AppNewsSubscriber(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(ArrayList<NewsBean> newsBeen) {
        // A null or empty list is neither cached nor shown, so the earlier cached list stays;
        // HomeNewsSubscriber writes the same key.
        if (newsBeen != null && newsBeen.size() > 0) {
            // 缓存公告到本地
            CacheManager.getInstance(presenter.context).put("NewsList", newsBeen);
            if (presenter.view != null)
                presenter.view.showNews(newsBeen);
        }
    }
}
