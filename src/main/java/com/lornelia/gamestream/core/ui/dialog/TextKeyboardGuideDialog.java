/*
 * Shows the text keyboard guide image at a position supplied by the caller, with a width derived
 * from a total width and a next-step hint placed beside it. Placement runs in a post so that
 * measured sizes are available. Tapping the image records the guide as shown, notifies the
 * listener and closes the dialog. dismiss() recycles both images' bitmaps.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornelia.base.db.SPController;
import com.lornelia.base.dialog.BaseDialog;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.utils.OnNoDoubleClickListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BitmapRecycler;

public class TextKeyboardGuideDialog extends BaseDialog {
    private FrameLayout transparentBackground; // 透明背景
    private ImageView textKeyboardImage;
    private ImageView rightFingerImage;
    private LinearLayout nextStepLayout;

    private TextKeyboardListener listener;

    /**
     * Index 0 is used as x and index 1 as y for setX/setY, so the array must hold at least two
     * values.
     */
    private int[] location;
    /**
     * The width from which the guide image's width is derived.
     */
    private int totalWidth;

    public TextKeyboardGuideDialog(@NonNull Context context, int[] location, int totalWidth, TextKeyboardListener listener) {
        super(context);
        this.listener = listener;
        this.totalWidth = totalWidth;
        this.location = location;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        BitmapRecycler.recycleImageViewBitMap(textKeyboardImage);
        BitmapRecycler.recycleImageViewBitMap(rightFingerImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_dialog_guide_control_panel_text_keyboard);
        setCancelable(false);
        transparentBackground = (FrameLayout) findViewById(R.id.fl_guide_trans_bg);
        textKeyboardImage = (ImageView) findViewById(R.id.iv_guide_text_keyboard);
        rightFingerImage = (ImageView) findViewById(R.id.iv_guide_finger_right_textkeyboard);
        nextStepLayout = (LinearLayout) findViewById(R.id.ll_next_step);

        transparentBackground.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the image's measured height is known when the next-step hint is
                // placed.
                int actualX = location[0];
                int actualY = location[1];

                // 坐标向左、向上偏移 py5
                textKeyboardImage.setX(actualX - transparentBackground.getResources().getDimension(R.dimen.py5));
                textKeyboardImage.setY(actualY - transparentBackground.getResources().getDimension(R.dimen.py5));

                ViewGroup.LayoutParams params = textKeyboardImage.getLayoutParams();

                // 宽度 = (总长度 - px10) / 2 + px10
                float outerWidth = textKeyboardImage.getResources().getDimension(R.dimen.px10);
                // The width is half of what remains after the px10 margin, plus that margin. For
                // example, with a totalWidth of 400 and px10 resolving to 10, the width is (400 -
                // 10) / 2 + 10 = 205.
                params.width = (int) ((totalWidth - outerWidth) / 2 + outerWidth);

                textKeyboardImage.setLayoutParams(params);

                // The hint sits 5/6 of the way across the new width, using integer math: a width
                // of 205 gives 170. Its y is below the image's vertical middle by py10, using the
                // height measured before the new width is applied.
                nextStepLayout.setX(actualX + params.width * 5 / 6);
                nextStepLayout.setY(actualY + textKeyboardImage.getMeasuredHeight() / 2 + textKeyboardImage.getResources().getDimension(R.dimen.py10));
            }
        });
        textKeyboardImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 标记已弹出过文本软键盘指引
                SPController.getInstance().setBooleanValue("key_guide_text_keyboard_view", true);
                if (listener != null) {
                    listener.onClickedTextKeyboardClicked();
                }
                dismiss();
            }
        });
    }

    /**
     * Called when the user taps the text keyboard image, before the dialog closes.
     */
    public interface TextKeyboardListener {
        /**
         * 点击了文本键盘
         */
        void onClickedTextKeyboardClicked();
    }
}
