/*
 * Shows a spinning loading icon with an optional hint, sized smaller when there is no hint. show
 * and showWithHint both start the animation, and dismiss stops it.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;

public class LoadingDialog extends BaseDialog {
    private ImageView iconView;
    private TextView hintView;
    private Animation loadingAnim;
    public LoadingDialog(Context context) {
        super(context, R.layout.dl_dialog_sdk_loading);
        setTitleVisible(false);
        setCloseVisible(false);
        iconView = (ImageView) findView(R.id.dialog_loading_img);
        hintView = (TextView) findView(R.id.dialog_loading_hint);

        loadingAnim = AnimationUtils.loadAnimation(context, R.anim.dl_loading_animation);
    }

    public void setHint(String text) {
        if(TextUtils.isEmpty(text)) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(text);
        }
    }

    public void showWithHint(String hint) {
        // Size indexes are 250x160 without a hint and 430x200 with a non-empty one. They are set
        // before super.show because BaseDialog applies the size inside show.
        int widthRes = 250;
        int heightRes = 160;

        if(hint != null && !"".equals(hint)) {
            widthRes = 430;
            heightRes = 200;
        }
        setSize(widthRes, heightRes);
        // Calls BaseDialog.show directly, so the show override below does not loop back here.
        super.show();

        setHint(hint);

        iconView.startAnimation(loadingAnim);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            iconView.clearAnimation();
        } catch (Exception e){

        }
    }

    @Override
    public void show() {
        // A plain show means no hint: the small size, with the hint view hidden.
        showWithHint(null);
    }
}
