/*
 * Forwards one course-list request's stream to the presenter's view. It checks view for null
 * before each call, so results that arrive after the view is gone are dropped.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.CourseBean;

import rx.Observer;

/**
 * 课程列表的数据处理
 */
class CourseListObserver implements Observer<CourseBean> {
    final CoursePresenter presenter;
    final int requestType;

    CourseListObserver(CoursePresenter presenter, int requestType) {
        this.presenter = presenter;
        this.requestType = requestType;
    }

    @Override
    public void onCompleted() {
        if (presenter.view != null) {
            presenter.view.complete();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.onLoadFailed();
        }
    }

    @Override
    public void onNext(CourseBean info) {
        if (info != null){
            if (presenter.view != null) {
                // The flag is true only for request type 0. That request emits the cached copy and
                // then the network result, so showCourses can run twice with true.
                presenter.view.showCourses(info, requestType == 0);
            } else if (presenter.view != null) {
                presenter.view.onLoadFailed();
            }

        }
    }
}
