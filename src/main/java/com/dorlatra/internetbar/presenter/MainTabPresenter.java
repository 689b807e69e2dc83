/*
 * Builds the main screen's fixed tab list and hands it to the view without any network call.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.MainInfo;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.view.MainTabView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainTabPresenter extends BasePresenter<MainTabView> {
    private Context context;
    private ApiClient apiService;

    @Inject
    public MainTabPresenter(Context context, ApiClient apiService) {
        this.context = context;
        this.apiService = apiService;
    }

    public void loadTabs(){
        // Three tabs in fixed order: news from AppConfig.placeholderUrl, then strategy and video,
        // each keyed by an AppConfig tag.
        List<MainInfo.MainBean> tabs = new ArrayList<MainInfo.MainBean>(){};
        tabs.add(new MainInfo.MainBean(AppConfig.placeholderUrl, "新闻"));
        tabs.add(new MainInfo.MainBean(AppConfig.lolStrategyTag, "攻略"));
        tabs.add(new MainInfo.MainBean(AppConfig.lolShowTag, "视频"));

        // Requires an attached view.
        view.showTabs(tabs);
    }
}
