/*
 * Vertical container that stacks an optional top layout, a tab strip and an optional bottom layout
 * above a PersonalViewPager whose pages are BasePage instances. init reads the layout ids and
 * builds both parts, but nothing is attached until setPages runs. setPages installs the pages,
 * builds a new adapter, wires the tab strip to the pager and adds the header and pager as
 * children. The adapter adds and removes each page's root view; the page-change forwarder records
 * the current position, notifies an optional OnPageChangeCallback and calls loadData on the
 * selected page. Tab edits go straight to the SmartTabLayout under a lock on the class.
 */
package com.gx.dfttsdk.sdk.news.common.widget.viewpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.widget.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CustomViewPager extends LinearLayout {
    private static final String TAG = "CustomViewPager";
    private PersonalViewPager viewPage;
    private LinearLayout topContainer;
    /**
     * 当前页
     */
    private int currentPosition;
    private SmartTabLayout stlTitle;
    private ViewPagerAdapter adapter;
    /**
     * Holds the current pages; setPages clears and refills this same list, which the adapter also
     * reads.
     */
    private ArrayList<BasePage> pages = new ArrayList<>();
    /**
     * 顶部的布局id
     */
    private int topLayoutId;
    /**
     * 标题的布局id
     */
    private int titleLayoutId = -1;
    /**
     * 内容底部的布局id
     */
    private int bottomLayoutId;
    private View topView;
    private View bottomView;
    /**
     * view页面是否禁止滑动
     */
    private boolean forbidScroll;
    private Context context;
    private boolean forbidScrollExcludeParent;
    /**
     * 更换皮肤的context
     */
    private Context updateThemeContext;
    private OnPageChangeCallback pageChangeListener;

    public CustomViewPager(Context context) {
        super(context);
        // Set to -1 before init because init passes these as defaults to getResourceId; the int
        // default of 0 would make an unset attribute look like a layout id.
        topLayoutId = -1;
        titleLayoutId = -1;
        bottomLayoutId = -1;
        init(context, null, 0);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        topLayoutId = -1;
        titleLayoutId = -1;
        bottomLayoutId = -1;
        init(context, attrs, 0);
    }

    public CustomViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topLayoutId = -1;
        titleLayoutId = -1;
        bottomLayoutId = -1;
        init(context, attrs, defStyleAttr);
    }

    /**
     * Reads the top, title and bottom layout ids from XML; -1 means that layout was not set. The
     * title strip is always shown: without a title layout it is the news tab's.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // The resulting TypedArray must be recycled after the three reads, as done below.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomViewPager, defStyleAttr, 0);
        titleLayoutId = ta.getResourceId(R.styleable.CustomViewPager_titlelayoutId, titleLayoutId);
        //顶部的布局数据xml
        topLayoutId = ta.getResourceId(R.styleable.CustomViewPager_toplayoutId, topLayoutId);
        //内容底部的布局数据xml
        bottomLayoutId = ta.getResourceId(R.styleable.CustomViewPager_bottomlayoutId, bottomLayoutId);
        ta.recycle();

        topContainer = new LinearLayout(context);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        topContainer.setOrientation(VERTICAL);
        topContainer.setLayoutParams(ll);
        topContainer.removeAllViews();

        if (topLayoutId != -1) {
            //载入顶部布局
            topView = LayoutInflater.from(context).inflate(topLayoutId, topContainer, false);
            topContainer.addView(topView);
        }
        //载入自定义的标题布局
        try {
            if (titleLayoutId == -1) throw new IllegalAccessException("titlelayoutId may be null");
        } catch (IllegalAccessException e) {
            titleLayoutId = R.layout.shdsn_layout_cvp_tab_news;
        }
        View view = LayoutInflater.from(this.context).inflate(titleLayoutId, topContainer, false);
        // The title layout must contain a SmartTabLayout with id stl_title, because all tab
        // methods use stlTitle without a null check.
        stlTitle = (SmartTabLayout) view.findViewById(R.id.stl_title);
        topContainer.addView(view);

        if (bottomLayoutId != -1) {
            bottomView = LayoutInflater.from(context).inflate(bottomLayoutId, topContainer, false);
            topContainer.addView(bottomView);
        }

        // The pager gets no adapter here and holds no pages until setPages runs.
        viewPage = new PersonalViewPager(context);
        LinearLayout.LayoutParams viewPageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT);
        viewPage.setLayoutParams(viewPageParams);

    }

    public View getPageView(int position) {
        // Returns null for an empty page list or a null page; an index outside a non-empty list
        // throws IndexOutOfBoundsException.
        if (ObjectUtils.isEmpty(pages)) return null;
        BasePage page = pages.get(position);
        if (ObjectUtils.isEmpty(page)) return null;
        return page.getRootView();
    }

    /**
     * 修改Tab 文字
     */

    public synchronized void setTabTitle(int position, String title) {
        // Locks both this instance (synchronized method) and the class, so tab edits are
        // serialized across all CustomViewPager instances.
        synchronized (CustomViewPager.class) {
            stlTitle.a(position, title);
        }
    }

    /**
     * 选中当前page,默认加载当前page
     *
     * @param position
     * @param isLoadPageData 当前Page是否请求数据
     */
    public void selectPage(int position, boolean isLoadPageData) {
        // Data is loaded before the pager switches; the page-change forwarder also calls loadData
        // when onPageSelected fires for this position.
        if (pages.get(position) != null && isLoadPageData) {
            pages.get(position).loadData();
        }

        viewPage.setCurrentItem(position);
    }

    /**
     * 添加Tab
     */
    public synchronized void addTabs(String tabKey, String tabTitle) {
        synchronized (CustomViewPager.class) {
            stlTitle.a(tabKey, tabTitle);
        }
    }

    /**
     * 重新设置页面
     *
     * @param pages
     * @param pagePosition 当前Page要切到的 position
     */
    public synchronized void setPages(ArrayList<? extends BasePage> pages, int pagePosition) {
        // Rebuilds from scratch: children are removed here and re-added at the end, so repeated
        // calls do not stack duplicate headers or pagers.
        super.removeAllViewsInLayout();
        this.pages.clear();
        this.pages.addAll(pages);
        viewPage.removeAllViewsInLayout();
        adapter = new ViewPagerAdapter(this.pages);
        viewPage.setAdapter(null);
        viewPage.setAdapter(adapter);
        // The stored skin context is handed to the tab strip before the strip binds the pager.
        stlTitle.setUpdateThemeContext(updateThemeContext);
        stlTitle.setViewPager(viewPage);
        viewPage.setOnPageChangeListener(new PageChangeForwarder());

        // Negative positions clamp to 0, e.g. -1 becomes 0. Position 0 is loaded directly by
        // reading this.pages.get(0), so the page list must not be empty. Any other position is
        // only passed to setCurrentItem, which leaves its load to the forwarder installed above.
        int position = Math.max(0, pagePosition);
        //初始化刷新第一个数据
        if (position != 0) {
            viewPage.setCurrentItem(position);
        } else {
            if (this.pages.get(position) != null) {
                this.pages.get(position).loadData();
            }
        }
        super.setOrientation(VERTICAL);
        super.addView(topContainer);
        super.addView(viewPage);
        this.stlTitle.b(position, position);
    }


    /**
     * 添加多个Tab
     */
    public synchronized void addTabTitles(List<String> tabTitles) {
        synchronized (CustomViewPager.class) {
            stlTitle.a(tabTitles);
        }
    }


    /**
     * 删除Tab
     *
     * @param tabTitle 原标题
     */
    public synchronized void removeTabs(String tabKey, String tabTitle) {
        synchronized (CustomViewPager.class) {
            stlTitle.b(tabKey, tabTitle);
        }
    }

    /**
     * 删除多个Tab
     */
    public synchronized void removeTabTitles(List<String> tabTitles) {
        synchronized (CustomViewPager.class) {
            stlTitle.b(tabTitles);
        }
    }

    public View getBottomView() {
        return bottomView;
    }

    public SmartTabLayout getStlTitle() {
        return stlTitle;
    }

    public View getTopView() {
        return topView;
    }

    public PersonalViewPager getViewPage() {
        return viewPage;
    }

    /**
     * viewPage 页面是否禁止滑动，默认false
     *
     * @param forbid true or false
     */
    public void setForbid(boolean forbid) {
        // Kept locally and forwarded to the pager, which init always creates.
        this.forbidScroll = forbid;
        viewPage.setForbidScroll(forbid);
    }

    public void setForbidScrollExcludeParent(boolean forbidScrollExcludeParent) {
        this.forbidScrollExcludeParent = forbidScrollExcludeParent;
        viewPage.setForbidScrollExcludeParent(forbidScrollExcludeParent);
    }

    public void setOnPageChangeListener(OnPageChangeCallback listener) {
        pageChangeListener = listener;
    }

    /**
     * 更换皮肤的context
     *
     * @param updateThemeContext
     */
    public void setUpdateThemeContext(Context updateThemeContext) {
        // Stored so that setPages can pass it on later, and applied to the tab strip now if the
        // strip exists.
        this.updateThemeContext = updateThemeContext;
        if (this.stlTitle != null) {
            this.stlTitle.setUpdateThemeContext(this.updateThemeContext);
        }
    }

    private class ViewPagerAdapter extends PagerAdapter {
        /**
         * Same list object as the outer pages field, so it reflects the clear and addAll done in
         * setPages.
         */
        private ArrayList<? extends BasePage> pages;

        public ViewPagerAdapter(ArrayList<? extends BasePage> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Destroying a page marks it detached through onLoadComplete before its root view
            // leaves the pager; positions past the end are ignored.
            if (ObjectUtils.isEmpty(pages)) return;
            if (position < pages.size()) {
                BasePage page = pages.get(position);
                if (page != null) {
                    page.onLoadComplete();
                    ((PersonalViewPager) container).removeView(page.getRootView());
                }
            }
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Keys are the root views returned by instantiateItem, so an identity comparison
            // matches a page to its view.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every item whenever the adapter reports a data
            // change.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages.get(position).getPageTitle();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BasePage page = pages.get(position);
            // Inserts the root view at index 0 and reapplies the skin each time a page is created,
            // then returns the view itself as the item key.
            container.addView(page.getRootView(), 0);
            page.refreshSkin();
            return page.getRootView();
        }
    }

    /**
     * 将页面切换事件转发给外部设置的回调，并在选中时加载页面数据
     */
    private class PageChangeForwarder implements PersonalViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Records the position and notifies the external callback first, then loads the
            // selected page's data.
            currentPosition = position;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
            if (pages.get(position) != null)
                pages.get(position).loadData();
        }

    }

    /**
     * Only onPageSelected is required; the scroll callbacks default to doing nothing.
     */
    public static abstract class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {

        }

        public abstract void onPageSelected(int position);
    }
}
