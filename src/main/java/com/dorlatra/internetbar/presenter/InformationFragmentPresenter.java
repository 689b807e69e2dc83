/*
 * Builds a fixed list of three tabs, each pairing a code from Constant with a title, and hands it
 * to the view's loadTabs in one call. No network request is made and the injected ApiClient is not
 * touched.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.RxPresenter;
import com.dorlatra.internetbar.bean.MainInfo;
import com.dorlatra.internetbar.utils.Constant;
import com.dorlatra.internetbar.view.IInformationFragmentView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InformationFragmentPresenter extends RxPresenter<IInformationFragmentView> {
    private Context mContext;
    private ApiClient api;

    @Inject
    public InformationFragmentPresenter(Context context, ApiClient api) {
        this.mContext = context;
        this.api = api;
    }

    public void load() {
        // The empty braces make an anonymous ArrayList subclass; for the add calls and the
        // hand-off below it behaves as a plain ArrayList.
        List<MainInfo.MainBean> tabList = new ArrayList<MainInfo.MainBean>() {
        };

        // Tabs keep the order they are added, so tab1_code is first and tab3_code last in the list
        // the view receives.
        tabList.add(new MainInfo.MainBean(Constant.tab1_code, "\u65b0\u95fb"));
        tabList.add(new MainInfo.MainBean(Constant.tab2_code, "\u653b\u7565"));
        tabList.add(new MainInfo.MainBean(Constant.tab3_code, "\u89c6\u9891"));


        // mView is used without a null check, so load requires a view to be attached first.
        mView.loadTabs(tabList);
    }
}
