/*
 * Shows a task page in a ProgressWebView. onCreateView inflates the layout only once and reuses it
 * across view recreations, binds webView, registers with EventBus and loads the URL from
 * AppHelper.buildUrlWithUser(AppConfig.moneyHallUrl). A "refresh_taskinfo" string event schedules
 * a TaskRefreshRunnable half a second later. onDestroyView unregisters and unbinds, but keeps
 * rootView.
 */
package com.dorlatra.internetbar.task;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.view.widget.ProgressWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务
 */
public class TaskFragment extends Fragment{
    private View rootView;
    private int pageNumber = 0;
    private int pageSize = 20;
    private boolean loaded = false;

    @Bind(R.id.wv_task)
    public ProgressWebView webView;

    public static TaskFragment newInstance() {
        Bundle args = new Bundle();
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
    }

    /**
     * Runs on the main thread, so the Handler below is created on the main looper; any other
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(String message) {
        if ("refresh_taskinfo".equals(message)) {
            Handler handler = new Handler();
            handler.postDelayed(new TaskRefreshRunnable(this), 500L);
        }
    }

    public void loadTaskInfo() {
        String url = AppHelper.buildUrlWithUser(AppConfig.moneyHallUrl);
        // webView is null before binding and after unbind, and then nothing loads.
        if (webView != null) {
            webView.loadPage(url);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView outlives onDestroyView, so a fragment coming back from the back stack reuses
        // its views instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        } else {
            ButterKnife.bind(this, rootView);
            // A view can have only one parent, so it is detached from its old container before the
            // caller attaches it again.
            if (rootView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) rootView.getParent();
                viewGroup.removeView(rootView);
            }
        }

        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ButterKnife.bind(this, rootView);
        // Reloads the page every time the view is created, not only the first time.
        loadTaskInfo();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView, so events stop once the fragment has no views.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(rootView);
    }
}
