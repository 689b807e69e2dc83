/*
 * Shows the video course list in a two-column grid, loading it from CoursePresenter starting at
 * page 0 with PAGE_SIZE items. The presenter reports back through showCourses, which fills the
 * adapter, or through onLoadFailed; both decide whether the empty view is shown. Tapping the empty
 * view hides it and requests page 0 again.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;


import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.CourseBean;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.CoursePresenter;
import com.dorlatra.internetbar.ui.adapter.CourseAdapter;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.CourseView;

/**
 * 发现：视频教程（MainActivity 第三个标签）。点一个教程打开它的视频。
 */
public class CourseFragment extends PlainFragment<CoursePresenter> implements CourseView {

    RecyclerView recyclerView;
    RelativeLayout rl_empty_view;

    private CourseAdapter courseAdapter;
    private static final int PAGE_SIZE = 20;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public String getTitle() {
        return "发现";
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
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        courseAdapter = new CourseAdapter(context);
        recyclerView.setAdapter(courseAdapter);
    }

    @Override
    public void initListeners() {
        // The first load starts here, after initViews has created the adapter that showCourses
        // fills.
        presenter.loadCourses(0, PAGE_SIZE);
    }

    public void clickEmptyView() {
        // Hidden at once so the empty view cannot be tapped again while the new request runs; the
        // result decides whether it comes back.
        rl_empty_view.setVisibility(View.GONE);
        presenter.loadCourses(0, PAGE_SIZE);
    }

    @Override
    public void showCourses(CourseBean courseBean, boolean firstPage) {
        // The first page may come twice (cache, then network): each one replaces the list.
        if (firstPage) {
            courseAdapter.clear();
        }
        // A page with a null video list adds nothing, so an empty first page leaves the empty view
        // visible.
        if (courseBean.getVideoList() != null) {
            courseAdapter.addVideos(courseBean.getVideoList());
        }
        rl_empty_view.setVisibility(courseAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadFailed() {
        // A failure while courses are already shown keeps them and only shows the toast; the empty
        // view appears only when nothing is listed.
        if (courseAdapter.getItemCount() == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
        }
        ToastUtils.showLongToast(getString(R.string.net_error));
    }
}
