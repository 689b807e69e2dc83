/*
 * Each show() builds a new bottom-aligned Dialog and gives every share button its own listener,
 * each holding this ShareDialog. The cancel button's listener also gets the dialog it has to
 * close. dismiss and isShowing act on the most recently built dialog and do nothing before show.
 * shareFace replaces the sheet with a separate dialog holding the full picture.
 */
package com.dorlatra.internetbar.task;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.utils.ToastUtils;

/**
 * 分享邀请码: a bottom sheet of share targets (WeChat, Moments, QQ, face to face, copy link) for the
 * user's invite code. The share buttons need a code; without one they only ask for it.
 */
public class ShareDialog {
    final Context context;
    final String inviteCode;
    /**
     * Null until show(); replaced on every call to it.
     */
    private Dialog dialog;

    public ShareDialog(Context context, String inviteCode) {
        this.context = context;
        this.inviteCode = inviteCode;
    }

    public void show() {
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_share);
        dialog.findViewById(R.id.share_wechat).setOnClickListener(new WechatShareClickListener(this));
        dialog.findViewById(R.id.share_moments).setOnClickListener(new WechatMomentsShareClickListener(this));
        dialog.findViewById(R.id.share_qq).setOnClickListener(new QqShareClickListener(this));
        dialog.findViewById(R.id.share_face).setOnClickListener(new FaceShareClickListener(this));
        dialog.findViewById(R.id.share_link).setOnClickListener(new LinkCopyClickListener(this));
        dialog.findViewById(R.id.share_cancel).setOnClickListener(new ShareDialogDismissListener(this, dialog));
        // The gravity is set before show, so the window opens at the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 面对面: shows the invitation picture full size so a friend can scan or read it; a tap closes it.
     */
    void shareFace(String imagePath) {
        // A null path means no picture is available, so the method only shows the failure toast.
        if (imagePath == null) {
            ToastUtils.showLongToast(context.getString(R.string.engage_share_image_failed));
            return;
        }
        Dialog face = new Dialog(context, R.style.MyDialogStyle);
        ImageView image = new ImageView(context);
        // decodeFile returns null for a file it cannot read, which leaves the image empty.
        image.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        image.setAdjustViewBounds(true);
        face.setContentView(image);
        image.setOnClickListener(new ShareDialogDismissListener(this, face));
        // The share sheet is closed first, so only the picture stays on screen. The picture dialog
        // is not kept in a field, so dismiss() does not close it; only a tap on the picture does.
        dismiss();
        face.show();
    }
}
