/*
 * A vertical compound button. Every constructor inflates the same layout into this view and looks
 * up a title TextView and an icon ImageView. Callers fill these through the two getters, and the
 * class keeps no other state.
 */
package com.dorlatra.internetbar.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 工具栏按钮，含标题和标识图标
 */
public class ToolBarButton extends LinearLayout {

    private TextView titleView;
    private LinearLayout root;
    private LayoutInflater inflater;
    private ImageView iconView;

    public ToolBarButton(Context context) {
        super(context);
        initView();
    }

    public ToolBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ToolBarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(getContext());
        // attachToRoot true returns this view itself, so the orientation is set on the button.
        root = (LinearLayout) inflater.inflate(2131427749,
                this, true);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = (TextView) root
                .findViewById(2131297609);
        iconView = (ImageView) root
                .findViewById(2131297608);
    }

    /**
     * Returned as found in the layout, and callers set the image.
     */
    public ImageView getIconView() {
        return iconView;
    }
    public TextView getTitleView(){
        return titleView;
    }
}
