/*
 * Screen with two tabs, the general group-sale list and the user's own group-sale orders, held by
 * the pager of a tab scroll view. The filter icon asks the presenter to show a filter dialog
 * seeded with the current selection. onSortChanged, from the FilterView contract, stores a new
 * index and passes it to the orders fragment. selectTab, from the TabSwitcher contract, lets other
 * code move the pager between the two tabs.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.FilterPresenter;
import com.dorlatra.internetbar.task.TabScrollViewSimple;
import com.dorlatra.internetbar.ui.fragment.GroupSaleListFragment;
import com.dorlatra.internetbar.ui.fragment.MyGroupSaleListFragment;
import com.dorlatra.internetbar.view.FilterView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼购活动
 */
public class NewGroupSaleActivity extends BaseActivity<FilterPresenter> implements FilterView, MyGroupSaleListFragment.TabSwitcher {

    @Bind(R.id.iv_right)
    ImageView iv_right;

    @Bind(R.id.tabscrollview)
    TabScrollViewSimple tabscrollview;
    /**
     * Kept as a field so that filter changes can still reach the second tab's fragment after it
     * has been handed to the adapter.
     */
    private MyGroupSaleListFragment myGroupSaleFragment;
    /**
     * Last chosen filter index. It starts at 0 and is passed to the filter dialog so the dialog
     * opens on the current choice.
     */
    private int selectedIndex = 0;

    @Override
    public void initData() {
        // Attached before anything else in initData so the presenter has a view to report to;
        // detachView in onDestroy pairs with this call.
        presenter.attachView(this);
        myGroupSaleFragment = new MyGroupSaleListFragment();
        tabscrollview.setOnTabSelectedListener(new NewGroupSaleTabListener(this));

        // Title order must match the fragment list below: index 0 is the general list and index 1
        // is the user's orders.
        String[] sales = new String[]{getResources().getString(R.string.info_groupBuy),
                getResources().getString(R.string.my_group_order_title)};
        tabscrollview.setTitles(sales);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GroupSaleListFragment());
        fragments.add(myGroupSaleFragment);

        // The adapter gets both fragments in tab order, so pager position equals title index.
        GroupSalePagerAdapter adapter = new GroupSalePagerAdapter(this,
                getSupportFragmentManager(),fragments);
        tabscrollview.getViewPager().setAdapter(adapter);


    }

    @Override
    public void onPageResume() {
        MobclickAgent.onEvent(this,"Collage_interface");
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle(getResources().getString(R.string.info_groupBuy));
        toolbar.setNavigationIcon(R.drawable.back_black);
        ViewCompat.setElevation(toolbar, 0);
    }


    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.builder()
                .setComponent(appComponent).build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_group_sale_activity;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnClick({R.id.iv_right})
    public void onViewClicked() {
        presenter.showFilterDialog(selectedIndex);
    }
    /**
     * Only the user's orders fragment receives the new type, and the general list is left as it
     * is.
     */
    @Override
    public void onSortChanged(int index) {
        selectedIndex = index;
        myGroupSaleFragment.setType(selectedIndex);
    }

    @Override
    public void selectTab(int current) {
        // The index follows the fragment order built in initData, so valid values are 0 and 1.
        tabscrollview.getViewPager().setCurrentItem(current);
    }

}
