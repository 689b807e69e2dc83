/*
 * Shows the floating-ball guide, in which the ball image is the tap target. Tapping it notifies
 * the listener, closes the dialog and records in preferences that the guide was shown. dismiss()
 * recycles the bitmaps of both guide images.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.lornelia.base.db.SPController;
import com.lornelia.base.dialog.BaseDialog;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.utils.OnNoDoubleClickListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BitmapRecycler;

public class SuspensionBallGuideDialog extends BaseDialog {
    private ImageView suspensionBallImage;
    private ImageView leftFingerImage;
    private SuspensionBallListener listener;

    public SuspensionBallGuideDialog(@NonNull Context context, SuspensionBallListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        BitmapRecycler.recycleImageViewBitMap(suspensionBallImage);
        BitmapRecycler.recycleImageViewBitMap(leftFingerImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_dialog_guide_suspension_ball);
        // Back press and outside taps do not close it, so tapping the ball image is the way out.
        setCancelable(false);
        suspensionBallImage = (ImageView) findViewById(R.id.iv_guide_suspension_view);
        leftFingerImage = (ImageView) findViewById(R.id.iv_guide_suspension_finger_left);

        suspensionBallImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The listener runs while the dialog is still showing, and the shown flag is
                // written last, after dismiss() has recycled the image bitmaps.
                if (listener != null) {
                    listener.onClickedGuideSuspendBall();
                }
                dismiss();
                // 记录已显示过悬浮球指引
                SPController.getInstance().setBooleanValue("key_guide_suspension_ball_view", true);
            }
        });
    }

    /**
     * Called when the user taps the ball image, before the dialog closes.
     */
    public interface SuspensionBallListener {
        /**
         * 点击了悬浮球
         */
        void onClickedGuideSuspendBall();
    }
}
