/*
 * Guides the user to the text keyboard by showing a keyboard image while a finger image loops
 * between a slide animation and a fade animation. onCreate loads both animations and makes each
 * one's end start the other. It then posts layout work that places the finger and decodes the
 * keyboard bitmap at the view's measured size. Once the first slide finishes, tapping the frame
 * records the guide as seen, notifies the listener and closes the dialog. dismiss() cancels both
 * animations and recycles the bitmaps held by the images.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lornelia.base.db.SPController;
import com.lornelia.base.dialog.BaseDialog;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.loader.DLImageLoader;
import com.lornelia.gamestream.core.utils.OnNoDoubleClickListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BitmapRecycler;

public class ShowTextKeyboardGuideDialog extends BaseDialog {
    private FrameLayout keyboardFrame;
    private ImageView keyboardImage;
    private ImageView fingersImage;

    private ShowTextKeyboardListener listener;

    private Animation translateAnimation;
    private Animation alphaAnimation;
    /**
     * Makes sure the frame's click listener is installed only once, on the first end of the slide
     * animation, even though the slide repeats in the loop.
     */
    private boolean clickListenerBound;
    /**
     * Holds the bitmap decoded for the keyboard image so dismiss() can detach and recycle it. It
     * stays null if the decoding runnable has not run.
     */
    private BitmapDrawable keyboardDrawable;

    public ShowTextKeyboardGuideDialog(@NonNull Context context, ShowTextKeyboardListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing and cancelling the animations stops the slide/fade loop from restarting itself
        // on the closed dialog's views.
        fingersImage.clearAnimation();
        BitmapRecycler.recycleImageViewBitMap(fingersImage);
        if (this.translateAnimation != null) {
            this.translateAnimation.cancel();
        }
        if (this.alphaAnimation != null) {
            this.alphaAnimation.cancel();
        }
        if (keyboardDrawable != null) {
            // The image is cleared and the drawable's callback removed before the bitmap is
            // recycled, so the view does not try to draw a recycled bitmap.
            keyboardImage.setImageResource(0);
            keyboardDrawable.setCallback(null);
            keyboardDrawable.getBitmap().recycle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_dialog_guide_control_panel_show_text_keyboard);
        // Back press and outside taps do not close it; tapping the frame is the way out.
        setCancelable(false);
        translateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dl_anim_guide_show_text_keyboard_translate);
        alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dl_anim_guide_show_text_keyboard_alpha);

        // 设置监听器
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the slide starts the fade, and the end of the fade restarts the
                // slide, so the two run in a loop until dismiss.
                if (alphaAnimation != null) {
                    fingersImage.clearAnimation();
                    fingersImage.startAnimation(alphaAnimation);
                }

                // Because the listener is installed only after the first slide has finished, taps
                // during that first pass are not handled.
                if (!clickListenerBound) {
                    clickListenerBound = true;
                    keyboardFrame.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // Stores that this guide has already been shown.
                            SPController.getInstance().setBooleanValue("key_guide_show_text_keyboard_view", true);
                            if (listener != null) {
                                listener.onClickedShowTextKeyboardClicked();
                            }
                            dismiss();
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (translateAnimation != null) {
                    fingersImage.clearAnimation();
                    fingersImage.startAnimation(translateAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        keyboardFrame = (FrameLayout) findViewById(R.id.frame_show_text_keyboard);
        keyboardImage = (ImageView) findViewById(R.id.iv_show_text_keyboard);
        fingersImage = (ImageView) findViewById(R.id.iv_three_fingers);
        // Kept invisible until it is positioned and the 500 ms delay below has passed, so the
        // finger is not seen before its animation starts.
        fingersImage.setVisibility(View.INVISIBLE);
        fingersImage.post(new Runnable() {
            @Override
            public void run() {
                // Runs in a post after the view is attached. The negative margins push the image
                // past the frame's bottom-right corner by the py40 dimension.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fingersImage.getLayoutParams();
                params.gravity = Gravity.END | Gravity.BOTTOM;
                // 右、下边距均向外偏移 py40
                params.rightMargin = (int) -fingersImage.getResources().getDimension(R.dimen.py40);
                params.bottomMargin = (int) -fingersImage.getResources().getDimension(R.dimen.py40);
                fingersImage.setLayoutParams(params);
                // 延迟500ms显示动画
                fingersImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fingersImage.setVisibility(View.VISIBLE);
                        fingersImage.startAnimation(translateAnimation);
                    }
                }, 500);
            }
        });
        keyboardImage.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the ImageView has already been measured. Its measured width and height
                // are passed to the decoder as the target size for the bitmap.
                keyboardDrawable = new BitmapDrawable(keyboardImage.getResources(), DLImageLoader.getInstance().decodeBitmapImageFromResouce(
                        keyboardImage.getResources(),
                        R.mipmap.dl_guide_show_text_keyboard,
                        keyboardImage.getMeasuredWidth(),
                        keyboardImage.getMeasuredHeight()));
                keyboardImage.setImageDrawable(keyboardDrawable);
            }
        });
    }

    /**
     * Called when the user taps through the guide, before the dialog closes.
     */
    public interface ShowTextKeyboardListener {
        /**
         * 点击了显示文本键盘
         */
        void onClickedShowTextKeyboardClicked();
    }
}
