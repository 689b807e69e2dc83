/*
 * Builds News list rows through one shared NewsItemViewFactory, choosing each row's layout from
 * the item's display type. Two font values come from preferences: the title size, read once in the
 * constructor, and the scale, read again on every getView call. Each one falls back to 1.0 when
 * the stored value is near zero. The showPic and showLabel flags are pushed into the shared
 * factory before each row is built, and every built row is then handed to reportNews.
 */
package com.gx.dfttsdk.sdk.news.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.common.base.adapter.BaseNewsListAdapter;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.newdisplay.news.NewsItemDisplay;
import com.gx.dfttsdk.sdk.news.common.newdisplay.news.NewsItemViewFactory;

import java.util.List;

public class NewsAdapter extends BaseNewsListAdapter<News, ListView> {

    private boolean showPic = true;
    private boolean showLabel = true;

    private float titleFontSize = DensityUtils.dp2px(context, ParseUtils.parse(""));
    private NewsItemViewFactory newsItemDisplay = new NewsItemViewFactory();

    private TypedCallback<NewsItemDisplay.NewsItemDisplayEnum> onItemClickListener ;

    private float fontScale = 1.0f;

    @Override
    public int getViewTypeCount() {
        // Every display type returned by getItemViewType must fall between 0 and 9, because
        // ListView needs view types below this count.
        return 10;
    }

    public NewsAdapter(Context context, List<News> items, TypedCallback<NewsItemDisplay.NewsItemDisplayEnum> onItemClickListener) {
        super(context, items);
        this.onItemClickListener = onItemClickListener;
        int def = R.drawable.shdsn_ic_default_pic_bg;
        setImages(def, def);
        // The field initializer's value is replaced here. A stored value within 0.0001 of zero,
        // such as 0, becomes 1.0f on the next line.
        titleFontSize = PrefsUtils.getFloat(this.context, "gxcoreframework_font_size_news_title");

        // 默认字体大小
        titleFontSize = Math.abs(titleFontSize - 0) < 0.0001f ? 1.0f : titleFontSize;
    }

    public NewsAdapter(Context context, List<News> items) {
        this(context, items, null);
    }

    public void setShowPic(boolean showPic) {
        this.showPic = showPic;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemViewType(int position) {
        // An empty list or an empty item maps to type 0, so such a position still gets a valid
        // view type.
        if (ObjectUtils.isEmpty(items) || ObjectUtils.isEmpty(items.get(position))) {
            return 0;
        }
        int type = items.get(position).getDisplayType();
        return type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reading the scale on each call means a changed preference affects the next row that is
        // bound, without building a new adapter.
        fontScale = PrefsUtils.getFloat(context, "gxcoreframework_font_size_news_title_scale");
        // 默认字体大小
        fontScale = Math.abs(fontScale - 0) < 0.0001f ? 1.0f : fontScale;

        int displayType = getItemViewType(position);
        News obj = items.get(position);
        // The factory is shared by all rows, so both flags are set again before each createView.
        // showPic goes to setDriverLineShow and showLabel goes to setDividerLineShow.
        newsItemDisplay.setDriverLineShow(showPic);
        newsItemDisplay.setDividerLineShow(showLabel);

        // The view returned by the factory replaces convertView, whether it reused the recycled
        // view or made a new one.
        convertView = newsItemDisplay.createView(context, position, titleFontSize, fontScale, imageOptions, displayType, obj, convertView, parent, onItemClickListener, null, null, null, null, null, null, null, null);

        reportNews(false, obj, convertView);
        return convertView;
    }
}
