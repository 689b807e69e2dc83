/*
 * Builds a fresh dialog on each call, with the screenshot given earlier on top at half the screen
 * width and a share label below. setScreenShutsBimmap must come first, since the bitmap is read
 * only while building. Tapping the label sends the Uri to a chooser and closes the dialog; a tap
 * outside also closes it.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;

/**
 * Shows a saved screenshot with a button that hands its Uri to the system share sheet.
 */
public class ShareImageDialog {

    private Bitmap screenShot;
    private Dialog dialog;

    public void setScreenShutsBimmap(Bitmap bitmap) {
        this.screenShot = bitmap;
    }

    public void showShareImageDialog(final Activity activity, final Uri uri) {
        // Closes a still-open dialog from an earlier call so two never stack.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.dl_style_base_dialog);
        // 12 dp in pixels, e.g. 36 at density 3.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundResource(R.drawable.dl_gs_panel_bg);
        ImageView image = new ImageView(activity);
        // Keeps the image's aspect ratio once its width is fixed to half the screen.
        image.setAdjustViewBounds(true);
        image.setImageBitmap(screenShot);
        root.addView(image, new LinearLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView share = new TextView(activity);
        share.setTextColor(0xFFFFFFFF);
        share.setPadding(pad, pad, pad, pad);
        share.setText(R.string.dl_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiving app read a content Uri without holding its own permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.dl_share)));
                dialog.dismiss();
            }
        });
        root.addView(share);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
