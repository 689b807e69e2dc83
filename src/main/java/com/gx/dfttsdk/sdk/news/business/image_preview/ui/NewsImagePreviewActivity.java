/*
 * Shows a news item's images full screen in a swipeable pager, with a "current / total" counter
 * and an optional share button. The launching intent supplies the news item, an optional image
 * list and a starting URL. initViews builds the image list by falling back in turn to the intent's
 * list, then the news gallery, then a single image made from the URL, and closes the screen if
 * none of these yields a picture. currentUrl and currentIndex are shared state: initViews sets
 * them, the page-change listener keeps them in step with the visible page, and the share click
 * reads currentUrl. initViews relies on initData having run first, since it uses the pager that
 * initData looks up.
 */
package com.gx.dfttsdk.sdk.news.business.image_preview.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.Type;
import com.gx.dfttsdk.sdk.news.business.adapter.NewsImagePreviewAdapter;
import com.gx.dfttsdk.sdk.news.common.dispatch.NewsInfoDispatcher;
import com.gx.dfttsdk.sdk.news.common.base.BaseActivity;
import com.gx.dfttsdk.sdk.news.common.util.NewsUtils;
import com.gx.dfttsdk.sdk.news.common.widget.photoview.HackyViewPager;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.listener.info._enum.ShareOperateEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用描述：新闻图片预览界面
 *
 */

public class NewsImagePreviewActivity extends BaseActivity {


    /**
     * 返回
     */
    private TextView backView;

    /**
     * 图片 ViewPager
     */
    private HackyViewPager viewPager;

    /**
     * 图片下标
     */
    private TextView pagerText;

    /**
     * 分享
     */
    private ImageView shareView;


    /**
     * 新闻信息
     */
    private News news;
    /**
     * 启动意图
     */
    private Intent intent;
    /**
     * 当前图片连接信息
     */
    private String currentUrl;
    /**
     * 当前图片索引
     */
    private int currentIndex;
    /**
     * 图片信息
     */
    private List<Type> imageList = new ArrayList<>();
    /**
     * 适配器
     */
    private NewsImagePreviewAdapter adapter;

    /**
     * 取新闻对象key
     */
    public static final String NEWS_INFO_EXTRA = "NEWS_INFO";
    /**
     * 图片集合列表key
     */
    public static final String IMAGE_INFO_LIST_EXTRA = "IMAGE_INFO_LIST";

    /**
     * 当前链接的key
     */
    public static final String CURRENT_URL_EXTRA = "CURRENT_URL";

    /**
     * 新闻信息管理器
     */
    private NewsInfoDispatcher shareManager;

    /**
     * 内存源
     */
    private NewsMemoryConfig sdkHelper;

    /**
     * 更新图片下标
     */
    private void updatePagerText(int pagerNo) {
        // Returns early when the counter view was not found, so the method can be called before or
        // without that view.
        if (ObjectUtils.isEmpty(pagerText)) {
            return;
        }
        // The counter is hidden when there are no images. pagerNo is 1-based: the third of five
        // images formats the resource string with "3" and "5".
        pagerText.setVisibility(ObjectUtils.isEmpty(imageList) ? View.GONE : View.VISIBLE);
        pagerText.setText(String.format(getString(R.string.shdsn_gallery_preview_select), pagerNo + "", imageList.size() + ""));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shdsn_activity_news_image_preview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        backView = (TextView) findView(R.id.tv_back);
        viewPager = (HackyViewPager) findView(R.id.hvp);
        pagerText = (TextView) findViewById(R.id.tv_pager);
        shareView = (ImageView) findView(R.id.iv_share);
        // The share button is shown only when the SDK configuration enables sharing. Its click
        // listener is attached either way.
        shareView.setVisibility(DFTTSdkNewsConfig.getInstance().isShowShare() ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // All three extras are read before any fallback is applied, because each fallback below
        // depends on what the intent did or did not provide.
        intent = getIntent();
        /** 新闻信息 */
        news = (News) intent.getParcelableExtra(NEWS_INFO_EXTRA);
        /** 所有图片集合 */
        List<Type> apList = (List<Type>) intent.getSerializableExtra(IMAGE_INFO_LIST_EXTRA);
        // 当前 URL
        currentUrl = intent.getStringExtra(CURRENT_URL_EXTRA);

        // The intent's list is copied into imageList, not kept as a reference, so the adapter and
        // the listeners work on this activity's own list.
        if (!ObjectUtils.isEmpty(apList)) {
            imageList.addAll(apList);
        }

        // Without a news item there is nothing to fall back to or to share, so the screen closes
        // at once.
        if (ObjectUtils.isEmpty(news)) {
            finishSafely(true);
            return;
        }

        // 当前 URL 为空，取新闻图片链接
        if (StringUtils2.isEmpty((CharSequence) currentUrl)) {
            // With no starting URL, the news item's own picture URL is used. It is both the image
            // to select and the source of a one-image list.
            currentUrl = news.getPicUrl();
        }

        // 图片组集合无效，取新闻本身图片组
        if (ObjectUtils.isEmpty(imageList)) {
            // The news gallery is used only when the intent supplied no images.
            ArrayList<? extends Type> newsPicList = news.getGallery();
            if (!ObjectUtils.isEmpty(newsPicList)) {
                imageList.addAll(newsPicList);
            }
        }

        // 没有图片组，则组装一张图
        if (ObjectUtils.isEmpty(imageList)) {
            // If no list exists and the URL is blank after trimming, no image can be shown, so the
            // screen closes.
            if (StringUtils2.isEmpty((CharSequence) StringUtils2.trim(currentUrl))) {
                finishSafely(true);
                return;
            }
            Type type = new Type();
            type.setPicUrl(currentUrl);
            imageList.add(type);
        }

        // 当前索引
        currentIndex = Math.max(0, NewsUtils.findTypeIndex(currentUrl, imageList));
        Type type = imageList.get(currentIndex);
        // currentUrl is replaced with the URL of the image actually selected, so sharing matches
        // what is displayed even when the lookup fell back to index 0.
        if (!ObjectUtils.isEmpty(type)) {
            currentUrl = type.getPicUrl();
        }


        adapter = new NewsImagePreviewAdapter(NewsImagePreviewActivity.this, imageList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        // The index is converted to 1-based for display, so index 0 shows as 1.
        updatePagerText(currentIndex + 1);

        // Both singletons are fetched after the pager is set up. The share click checks
        // shareManager for emptiness before using it.
        sdkHelper = NewsMemoryConfig.getInstance();
        shareManager = NewsInfoDispatcher.getInstance();
    }

    @Override
    protected void setViewListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSafely(true);
            }
        });


        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ObjectUtils.isEmpty(shareManager)) {
                    // Passes the news link, the news title and the URL of the image now on screen.
                    shareManager.notifyShareClick(NewsImagePreviewActivity.this, ShareOperateEnum.SHARE_PIC_PREVIEW
                            , news.getNewsLinkUrl(), news.getTitle(), currentUrl);
                }
            }
        });

        // Keeps currentIndex, currentUrl and the counter in step with the page the user swipes to.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 更新当前索引
                currentIndex = position;
                // 更新当前图片信息
                Type curImage = imageList.get(position);
                currentUrl = curImage.getPicUrl();
                // 更新图片下标
                updatePagerText(position + 1);
            }
        });
    }

}
