/*
 * Popup of four text items (view, save, share, ad block) that passes each tap to an
 * OnWebViewLongClickListener and then dismisses itself. createPopupView inflates the layout and
 * binds the items. setupViews then hides save and share according to DFTTSdkNewsConfig and
 * attaches the click handlers, which need those fields to be set.
 */
package com.gx.dfttsdk.sdk.news.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.widget.dialog.BasePopup;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

public class WebViewLongClickPop extends BasePopup<WebViewLongClickPop> {

    private TextView viewItem;
    private TextView saveItem;
    private TextView shareItem;
    private TextView adBlockItem;

    private OnWebViewLongClickListener listener;

    public WebViewLongClickPop(Context context) {
        super(context);
    }

    private void bindViews(View view) {
        // Plain findViewById is used here; a missing id leaves the field null, which
        // updateItemVisibility tolerates but setupViews does not.
        viewItem = (TextView) view.findViewById(R.id.tv_view);
        saveItem = (TextView) view.findViewById(R.id.tv_save);
        shareItem = (TextView) view.findViewById(R.id.tv_share);
        adBlockItem = (TextView) view.findViewById(R.id.tv_ad_block);
    }

    private void updateItemVisibility() {
        // Only share and save can be hidden; view and ad block keep the visibility set in the
        // layout. The config is read on every call, so visibility reflects the settings at setup
        // time.
        if (!ObjectUtils.isEmpty(shareItem)) {
            shareItem.setVisibility(DFTTSdkNewsConfig.getInstance().isShowShare() ? View.VISIBLE : View.GONE);
        }
        if (!ObjectUtils.isEmpty(saveItem)) {
            saveItem.setVisibility(DFTTSdkNewsConfig.getInstance().isShowSave() ? View.VISIBLE : View.GONE);
        }
    }

    /** Same as {@link #setListener}. */
    public void setOnWebViewLongClickListener(OnWebViewLongClickListener listener) {
        setListener(listener);
    }

    public void setListener(OnWebViewLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setupViews() {
        updateItemVisibility();
        // Each handler calls the listener when one is set and dismisses the popup either way, so a
        // tap with no listener only closes it.
        viewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick();
                }
                WebViewLongClickPop.this.dismiss();
            }
        });

        saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSaveClick();
                }
                WebViewLongClickPop.this.dismiss();
            }
        });

        shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick();
                }
                WebViewLongClickPop.this.dismiss();
            }
        });

        adBlockItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdBlockClick();
                }
                WebViewLongClickPop.this.dismiss();
            }
        });
    }

    @Override
    public View createPopupView() {
        View inflate = View.inflate(context, R.layout.shdsn_webview_long_click_pop, null);
        bindViews(inflate);
        return inflate;
    }

    public interface OnWebViewLongClickListener {

        void onViewClick();

        void onSaveClick();

        void onShareClick();

        void onAdBlockClick();
    }
}
