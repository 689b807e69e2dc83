/*
 * Screen contract for the course list: a page of courses with a first-page flag, or a failed load.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.CourseBean;

/**
 * 发现页的视频教程列表。
 */
public interface CourseView extends LoadingView {

    /** @param firstPage 第一页（可能先来自缓存） */
    void showCourses(CourseBean courseBean, boolean firstPage);

    void onLoadFailed();
}
