package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.CourseBean;
import com.dorlatra.internetbar.utils.CacheUtils;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.view.CourseView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程
 */
public class CoursePresenter extends BasePresenter<CourseView> {
    private ApiClient api;

    @Inject
    public CoursePresenter(ApiClient api) {
        this.api = api;
    }


    public void loadCourses(int type, int page) {
        // A fixed key, so every first-page load shares one cache entry.
        String cacheKey = StringUtils.concat("new_version_course_fragment");
        Observable<CourseBean> postFromNet;
        if (type == 0) {
            // 首次请求：先读缓存，网络结果写入缓存
            postFromNet = api.getCourse(type, page).compose(CacheUtils.cacheTransformer(cacheKey));
        } else {
            postFromNet = api.getCourse(type, page);
        }
        // For type 0 the cached copy is emitted first, then the network result, so the observer
        // may get onNext twice. Both paths are moved to the io scheduler here.
        Observable<CourseBean> ret = (type == 0
                ? Observable.concat(CacheUtils.load(cacheKey, CourseBean.class), postFromNet).subscribeOn(Schedulers.io())
                : postFromNet.subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread());
        addSubscription(ret.subscribe(new CourseListObserver(this, type)));
    }
}
