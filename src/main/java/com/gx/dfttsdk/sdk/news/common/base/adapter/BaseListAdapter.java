/*
 * Base ListView adapter that holds the item list, an optional extra value, per-adapter image
 * options and a load-more listener. Constructors store their arguments and call init, which
 * installs the default image options. getView in this base only fires a load-more request once the
 * requested row is a threshold away from the end, and returns no view itself. bindListItem
 * converts an item id to a ListView position and, if that row is on screen, hands the item to the
 * ItemVisibleCallback stored as the row view's tag.
 */
package com.gx.dfttsdk.sdk.news.common.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gx.dfttsdk.news.core.common.adapter.AbsBaseAdapter;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.callback.LoadMoreListener;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListRefreshView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, Q> extends AbsBaseAdapter<T, Q>
        implements ListRefreshView<T> {
    public Context context;
    public List<T> items;
    public Q extra;

    protected LoadMoreListener loadMoreListener;

    //默认预加载阈值
    private static final int DEFAULT_PRELOAD_THRESHOLD = 3;

    protected List<String> tags = new ArrayList<>();

    protected DisplayImageOptions imageOptions;
    protected DisplayImageOptions userImageOptions;

    public BaseListAdapter() {
        super();
        // init is called from the constructor, so a subclass override runs before that subclass's
        // own field initializers.
        init();
    }

    public BaseListAdapter(Context context, List<T> items) {
        super();
        this.context = context;
        this.items = items;
        init();
    }


    public BaseListAdapter(Context context, List<T> items, Q extra) {
        super();
        this.context = context;
        this.items = items;
        this.extra = extra;
        init();
    }


    @Override
    protected void init() {
        setUserImages(R.drawable.shdsn_ic_default_framework_launcher, R.drawable.shdsn_ic_default_framework_launcher);
        setImages(R.drawable.shdsn_ic_default_framework_launcher, R.drawable.shdsn_ic_default_framework_launcher);
    }

    /**
     * 设置用户图片选项
     */
    protected void setUserImages(int diaplayImg, int errorImg) {
        // Like the news image options below, but flagged as a user image; both cache in memory and
        // on disk.
        userImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(diaplayImg) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(diaplayImg)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(errorImg) //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
                .setUserImage(true) //是否是用户图片
                .build();
    }

    /**
     * 重绘一项（同 bindListItem）
     */
    public void refreshItem(long id, T item, ListView listView) {
        bindListItem(id, item, listView);
    }

    /**
     * Item处于可见区域时，回调其tag上的可见监听
     */
    @Override
    public void bindListItem(long id, T item, ListView listView) {
        //加上ListView的header数量
        int firstPosition = (int) (listView.getHeaderViewsCount() + id);
        try {
            int firstVisibleItem = listView.getFirstVisiblePosition();
            int lastVisibleItem = listView.getLastVisiblePosition();
            if (firstPosition >= firstVisibleItem && firstPosition <= lastVisibleItem) {
                // Child views are indexed from the first visible row: with 2 headers and id 5 the
                // position is 7, and if rows 4 to 10 are visible the child at index 3 is used; any
                // exception here, such as a missing child view, is printed and ignored.
                Object obj = listView.getChildAt(firstPosition - firstVisibleItem).getTag();
                if (obj instanceof ItemVisibleCallback) {
                    ((ItemVisibleCallback) obj).onItemVisible(firstPosition, id, item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setDataCallback(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void setChannelIds(List<String> tags) {
        // Replaces the list reference rather than copying its contents.
        this.tags = tags;
    }

    /**
     * 预加载阀值
     * @return 阀值
     */
    protected int getPreloadThreshold(){
        return DEFAULT_PRELOAD_THRESHOLD;
    }


    /**
     * 设置资讯图片选项
     */
    public void setImages(int diaplayImg, int errorImg) {
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(diaplayImg) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(diaplayImg)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(errorImg) //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
                .setUserImage(false) //是否是用户图片
                .build();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so the id passed to bindListItem is an adapter position.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //预加载
        int preloadThreshold = Math.max(0,getPreloadThreshold());
        // With 20 items and the default threshold of 3, load-more fires when row 17 is requested;
        // a negative threshold is clamped to 0, and load-more fires again each time that row is
        // rendered.
        if (!ObjectUtils.isEmpty(items)
                && (items.size() - preloadThreshold) == position
                && isLoadMoreEnabled()
                && !ObjectUtils.isEmpty(loadMoreListener)) {
            loadMoreListener.onLoadMore();
        }
        return null;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
