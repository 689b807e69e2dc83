/*
 * Requests the news list from ApiClient on the io scheduler and receives it on the main thread.
 * Each NewsBean becomes an Information row for the view, and the subscription is registered
 * through addSubscription. toArticles is a static, side-effect-free mapping that can be called on
 * its own.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.Information;
import com.dorlatra.internetbar.bean.NewsBean;
import com.dorlatra.internetbar.view.IInformationItemFragmentView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the game articles (/api/GetGameArticleList) for one news tab; each article becomes a text
 * row whose detail page is the article's url.
 */
public class InformationItemPresenter extends BasePresenter<IInformationItemFragmentView> {

    private Context context;
    private ApiClient api;

    @Inject
    public InformationItemPresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    public void loadArticles() {
        addSubscription(api.getNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<NewsBean>>() {
                    @Override
                    public void onCompleted() {
                        // Each callback checks view first, so an answer that arrives after the
                        // view is cleared is dropped.
                        if (view != null) {
                            view.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError();
                        }
                    }

                    @Override
                    public void onNext(ArrayList<NewsBean> news) {
                        if (view == null) {
                            return;
                        }
                        // A null list counts as a failure and shows the error, while an empty list
                        // reaches showArticles as an empty list.
                        if (news == null) {
                            view.showError();
                        } else {
                            view.showArticles(toArticles(news));
                        }
                    }
                }));
    }

    static List<Information> toArticles(List<NewsBean> news) {
        List<Information> articles = new ArrayList<>();
        // The index becomes the id, so ids run 0, 1, 2 in list order; items [A, B] become ids 0
        // and 1, with A's title as des.
        for (int i = 0; i < news.size(); i++) {
            NewsBean bean = news.get(i);
            Information information = new Information();
            information.setId(i);
            // Every row gets infoType 1; no other type is produced here.
            information.setInfoType(1);
            // The title goes into des and the url into detailUrl; no other Information field is
            // set.
            information.setDes(bean.getTitle());
            information.setDetailUrl(bean.getUrl());
            articles.add(information);
        }
        return articles;
    }
}
