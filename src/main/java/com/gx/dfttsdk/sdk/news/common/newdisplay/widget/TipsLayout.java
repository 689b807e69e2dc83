/*
 * Shows a "read up to here" marker row whose label says how long ago the marker's news was
 * created. bindTips computes that age and sets the label; onSkinChanged applies theme colors and
 * backgrounds to the label, the prompt text, the container and the left icon.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.DateUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.util.RelativeTimeFormatter;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;

/**
 * “xx看到这儿”提示条目
 */
public class TipsLayout extends LinearLayoutWrapper {


    private TextView tipsView;
    private News news;
    private LinearLayout tipsLayout;
    private TextView promView;
    private ImageView leftIconView;

    public TipsLayout(Context context) {
        this(context, null);
    }

    public TipsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isInflateIntoSelf() {
        return true;
    }

    @Override
    protected void initViews() {
        tipsLayout=(LinearLayout)findViewById(R.id.ll);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        promView = (TextView) findViewById(R.id.tv_prom);
        leftIconView = (ImageView) findViewById(R.id.iv_left);
    }

    public void bindTips(News news){
        super.refreshSkin();
        String prefix = "刚刚";
        // Age in milliseconds since the news's create time; parseDate must yield a non-null date
        // for this string or getTime fails.
        long betweenMs = System.currentTimeMillis() - DateUtils2.parseDate(news.getCreateTime()).getTime();
        // Ten minutes is 600000 ms; ages up to and including that keep the "刚刚" prefix, e.g. 5
        // minutes (300000) stays, while 11 minutes (660000) switches to the relative time text.
        if(betweenMs > 1000 * 60 * 10){
            prefix = RelativeTimeFormatter.formatRelativeTime(news.getCreateTime());
        }
        // The same suffix is appended to whichever prefix was chosen.
        tipsView.setText(prefix + "看到这儿");
    }

    @Override
    protected void onThemeUpdated() {

    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_item_display_tips;
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        ThemeAttrs.setTextColorFromAttr(context, tipsView, R.attr.dftt_news_item_tips_left_txt_color);
        ThemeAttrs.setTextColorFromAttr(context, promView, R.attr.dftt_news_item_tips_right_txt_color);
        ThemeAttrs.setBackgroundFromAttr(context, tipsLayout, R.attr.dftt_news_item_tips_bg_color);
        ThemeAttrs.setBackgroundFromAttr(context, leftIconView, R.attr.dftt_news_item_tips_refresh);
    }

}
