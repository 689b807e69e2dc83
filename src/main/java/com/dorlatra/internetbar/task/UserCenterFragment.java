/*
 * A user-centre page whose only behaviour is a link that opens the pay-tips address built from
 * AppConfig.payTipsUrl. The root view is inflated once, kept across view recreations and detached
 * from any old parent before it is returned. ButterKnife attaches the click handler on each
 * creation and releases it in onDestroyView.
 */
package com.dorlatra.internetbar.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;

/**
 * 个人中心
 */
public class UserCenterFragment extends Fragment{
    private View rootView;
    private int pageNumber = 0;
    private int pageSize = 20;
    private boolean loaded = false;

    private void initViews() {
    }

    @OnClick(R.id.link_pay_tips)
    public void clickLinkPayTips(){
        String url = AppHelper.buildUrlWithUser(AppConfig.payTipsUrl);
        // getContext() is the hosting context, so the link only works while the fragment is
        // attached.
        AppHelper.openUrl(getContext(),url,true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView outlives onDestroyView, so later calls reuse the same inflated views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_commit_group, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        } else {
            ButterKnife.bind(this, rootView);
            // A view can have only one parent, so it is removed from the previous container first.
            if (rootView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) rootView.getParent();
                viewGroup.removeView(rootView);
            }
        }

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding, but rootView is kept for the next onCreateView.
        ButterKnife.unbind(rootView);
    }
}
