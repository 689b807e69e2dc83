/*
 * Shows the virtual keyboard guide, placing the screen keyboard image at a position supplied by
 * the caller, shifted right by py29, with the next-step hint beside it. Tapping that image records
 * the guide as shown, notifies the listener and closes the dialog. dismiss() recycles the bitmaps
 * of all four guide images.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornelia.base.db.SPController;
import com.lornelia.base.dialog.BaseDialog;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.utils.OnNoDoubleClickListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BitmapRecycler;

public class VirtualKeyboardGuideDialog extends BaseDialog {
    private ImageView screenKeyboardImage;
    private ImageView rightFingerImage;
    private ImageView wordKeyboardImage;
    private ImageView gameKeyboardImage;
    private LinearLayout nextStepLayout;

    private VirtualKeyboardListener listener;

    /**
     * Index 0 is used as x and index 1 as y for setX/setY, so the array must hold at least two
     * values.
     */
    private int[] location;

    public VirtualKeyboardGuideDialog(@NonNull Context context, int[] location, VirtualKeyboardListener listener) {
        super(context);
        this.listener = listener;
        this.location = location;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        BitmapRecycler.recycleImageViewBitMap(screenKeyboardImage);
        BitmapRecycler.recycleImageViewBitMap(rightFingerImage);
        BitmapRecycler.recycleImageViewBitMap(wordKeyboardImage);
        BitmapRecycler.recycleImageViewBitMap(gameKeyboardImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_dialog_guide_control_panel_virtual_keyboard);
        // Back press and outside taps do not close it; the screen keyboard image is the tap target
        // for closing.
        setCancelable(false);
        screenKeyboardImage = (ImageView) findViewById(R.id.iv_guide_screen_keyboard);
        rightFingerImage = (ImageView) findViewById(R.id.iv_guide_finger_right_virtual);
        wordKeyboardImage = (ImageView) findViewById(R.id.iv_guide_word_keyboard);
        gameKeyboardImage = (ImageView) findViewById(R.id.iv_guide_game_keyboard);
        nextStepLayout = (LinearLayout) findViewById(R.id.ll_next_step);

        // Posted so the image's measured width and height are available when the hint is placed.
        screenKeyboardImage.post(new Runnable() {
            @Override
            public void run() {
                int actualX = location[0];
                int actualY = location[1];

                // 向右偏移 py29
                screenKeyboardImage.setX(actualX + screenKeyboardImage.getResources().getDimension(R.dimen.py29));
                screenKeyboardImage.setY(actualY);
                // The hint's x is two thirds of the image width from the unshifted x; for example,
                // an x of 100 and a width of 300 give 300. Its y sits py10 above the image's
                // vertical middle.
                nextStepLayout.setX(actualX + screenKeyboardImage.getMeasuredWidth() * 2 / 3);
                nextStepLayout.setY(actualY + screenKeyboardImage.getMeasuredHeight() / 2 - screenKeyboardImage.getResources().getDimension(R.dimen.py10));
            }
        });
        screenKeyboardImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 标记已弹出过虚拟键盘指引
                SPController.getInstance().setBooleanValue("key_guide_virtual_keyboard_view", true);
                if (listener != null) {
                    listener.onClickedGuideVirtualKeyboardClicked();
                }
                dismiss();
            }
        });
    }

    /**
     * Called when the user taps the screen keyboard image, before the dialog closes.
     */
    public interface VirtualKeyboardListener {
        /**
         * 点击了虚拟键盘
         */
        void onClickedGuideVirtualKeyboardClicked();
    }
}
