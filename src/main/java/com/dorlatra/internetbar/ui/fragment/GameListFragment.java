/*
 * Shows one tab of games as a recycler list built from a GameDateList held in CacheManager. The
 * tab's MainBean, read from the arguments, supplies both the title and a numeric code. That code
 * sets the adapter's span count and chooses senior or standard games. initListeners reads
 * mainBean, which only getTitle assigns, so getTitle must run first.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.lornelia.cloudpcsdk.R;
import com.dorlatra.internetbar.base.BaseRVFragment;
import com.dorlatra.internetbar.bean.GameDateList;
import com.dorlatra.internetbar.bean.MainInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.GameListPagePresenter;
import com.dorlatra.internetbar.ui.adapter.GameItemAdapter;
import com.dorlatra.internetbar.utils.CacheManager;
import com.dorlatra.internetbar.view.GameListView;

import java.util.ArrayList;
import java.util.List;

public class GameListFragment extends BaseRVFragment<GameListPagePresenter, GameItemAdapter> implements GameListView {
    private int gameCode;
    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.Builder uiBuilder = UiComponent.builder();
        uiBuilder.setComponent(appComponent);
        uiBuilder.build().inject(this);
    }
    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView() {
        // Tapping the empty view starts a refresh and hides the empty view at once, before any
        // result arrives.
        onRefresh();
        rl_empty_view.setVisibility(View.GONE);
    }


    private MainInfo.MainBean mainBean;

    @Override
    public String getTitle() {
        Bundle bundle = getArguments();
        // The only place mainBean is assigned. A missing bundle or missing entry makes this call
        // fail.
        mainBean	= (MainInfo.MainBean) bundle.getSerializable("serializable");
        return mainBean.getName();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        setupAdapter(GameItemAdapter.class, false,false, 1);
        //第几个标签
        gameCode=Integer.valueOf(mainBean.getCode());
        adapter.setSpanCount(gameCode);

        Object object= CacheManager.getInstance(context).getObject("GameDateList");

        // With nothing cached, the adapter is given no data here.
        if(object!=null){
            List<GameDateList.DeskListBean.AppListBean> appList;
            List<GameDateList.DeskListBean.AppListBean>  appListBeanList = new ArrayList<>();
            GameDateList gameData = (GameDateList) object;

            for(int i=0;i<gameData.getDeskList().size();i++){
                GameDateList.DeskListBean deskListBean = gameData.getDeskList().get(i);
                appList= deskListBean.getAppList();
                if(appList != null&&appList.size()>0){
                    // Each desk with apps contributes a header item built with -1, its title and
                    // its url, followed by its apps. Desks with null or empty lists are skipped.
                    // For desks A with 2 apps, B with 0 and C with 1, the list is A-header, a1,
                    // a2, C-header, c1.
                    appListBeanList.add(new GameDateList.DeskListBean.AppListBean(-1,deskListBean.getTitle(),deskListBean.getUrl()));
                    appListBeanList.addAll(appList);
                }
            }
            // Code 1 selects the senior games; any other code selects the standard games.
            adapter.setData(gameCode== 1 ? gameData.getSeniorGame() : gameData.getStandardGame(), appListBeanList);
        }

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

}
