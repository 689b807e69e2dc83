/*
 * Popup listing four stream quality levels as radio buttons. Checking one maps it to a grade from
 * 0 to 3, stores it with SPController.setQuality, passes SPController.getBitrate to the registered
 * listener, and closes the popup. Before each show, the button for the grade from getBitrateGrade
 * is checked so the popup opens on the current choice.
 */
package com.lornelia.gamestream.core.ui.quality;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.lornelia.base.db.SPController;
import com.lornelia.base.popupwindow.LocationPopupWindow;
import com.lornelia.gamestream.core.R;

public class QualityPopupWindow extends LocationPopupWindow implements CompoundButton.OnCheckedChangeListener {

    private RadioButton mRbtnLowQuality;
    private RadioButton mRbtnNormalQuality;
    private RadioButton mRbtnHighQuality;
    private RadioButton mRbtnUltraQuality;
    private QualityBitrateListener bitrateListener;

    public QualityPopupWindow(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dl_popupwindow_choose_quality, null);
        setContentView(contentView);
        bindViews(contentView);
        setupWindow();
        setAnimationStyle(R.style.dl_popwin_anim_style);
    }


    private void setupWindow() {
        mRbtnLowQuality.setOnCheckedChangeListener(this);
        mRbtnNormalQuality.setOnCheckedChangeListener(this);
        mRbtnHighQuality.setOnCheckedChangeListener(this);
        mRbtnUltraQuality.setOnCheckedChangeListener(this);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // Runs after the listeners are attached, so this first check already goes through
        // onCheckedChanged and setQuality; the bitrate listener is still null then, so no one is
        // notified.
        selectCurrentQuality();
    }

    private void bindViews(View view) {
        mRbtnLowQuality = (RadioButton) view.findViewById(R.id.rbtn_low_quality);
        mRbtnNormalQuality = (RadioButton) view.findViewById(R.id.rbtn_normal_quality);
        mRbtnHighQuality = (RadioButton) view.findViewById(R.id.rbtn_high_quality);
        mRbtnUltraQuality = (RadioButton) view.findViewById(R.id.rbtn_ultra_clear_quality);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Stays 1, the normal grade, if an unexpected button id arrives.
            int quality = 1;
            if (buttonView.getId() == R.id.rbtn_low_quality) {
                quality = 0;
            } else if (buttonView.getId() == R.id.rbtn_normal_quality) {
                quality = 1;
            } else if (buttonView.getId() == R.id.rbtn_high_quality) {
                quality = 2;
            } else if (buttonView.getId() == R.id.rbtn_ultra_clear_quality) {
                quality = 3;
            }
            SPController.getInstance().setQuality(quality);

            if (bitrateListener != null) {
                // The listener receives the bitrate read after the grade is stored, not the grade
                // itself.
                bitrateListener.selQualityBitrateValue(SPController.getInstance().getBitrate());
            }
            dismiss();
        }

    }

    public void setOnSelQualityBitrateListener(QualityBitrateListener bitrateListener) {
        this.bitrateListener = bitrateListener;
    }

    public interface QualityBitrateListener{
        void selQualityBitrateValue(int value);
    }

    private void selectCurrentQuality(){
        // A grade outside 0 to 3 leaves the current check state unchanged.
        int curQuality = SPController.getInstance().getBitrateGrade();
        RadioButton rb;
        if (curQuality == 0) {
            rb = mRbtnLowQuality;
        } else if (curQuality == 1) {
            rb = mRbtnNormalQuality;
        } else if (curQuality == 2) {
            rb = mRbtnHighQuality;
        } else if (curQuality == 3) {
            rb = mRbtnUltraQuality;
        } else {
            return;
        }
        rb.setChecked(true);
    }

    public void showPopup(View anchor) {
        // Rechecking the button that is already checked fires no change event, so this normally
        // syncs the buttons without saving or dismissing.
        selectCurrentQuality();//此处可以用来初始化
        showOnAnchor(anchor, 1, 0);
    }
}
