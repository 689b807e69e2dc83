/*
 * Shows a line of text in a popup whose layout the base class inflates, and works out where to
 * place it above an anchor view. The constructor calls initViews to find the text view, which
 * setText then fills, and calculatePopWindowPos returns the screen position for showing the popup.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;

public class KeyboardTextPopup extends BasePopup2 {
    private Context context;
    private View contentView2;
    private TextView textView;

    public KeyboardTextPopup(Context context, int contentW, int contentH) {
        super(context, R.layout.dl_pop_keyboard_text, contentW, contentH);
        this.context = context;
        initViews();
    }

    @Override
    protected void initViews() {
        contentView2 = getContentView();
        textView = (TextView) contentView2.findViewById(R.id.dl_pop_text);
    }


    @Override
    public int[] calculatePopWindowPos(View anchorView) {
        int[] windowPos = new int[2];
        int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        contentView2.measure(anchorView.getWidth(), anchorHeight);

        // The popup's top sits above the anchor's top by its measured height plus the px20 and
        // px40 offsets, e.g. anchor top 500, height 60, offsets 20 and 40 gives y = 500 - 80 - 40
        // = 380, while x matches the anchor's left edge.
        int h = contentView2.getMeasuredHeight()+contentView2.getResources().getDimensionPixelOffset(R.dimen.px20);
        windowPos[0] = anchorLoc[0];
        windowPos[1] = anchorLoc[1] - h - contentView2.getResources().getDimensionPixelOffset(R.dimen.px40);

        return windowPos;
    }

    /**
     * 设置要展示的文字
     * @param text
     */
    public void setText(String text) {
        textView.setText(text);
    }
}
