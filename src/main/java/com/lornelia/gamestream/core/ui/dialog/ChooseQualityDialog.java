/*
 * Shows a dialog where the user picks one of four stream quality grades (0 to 3) and saves the
 * choice through SPController. onCreate inflates the layout, binds the views, attaches listeners
 * and marks the stored grade. showDialog marks it again on every later showing. Picking a button
 * saves its grade and closes the dialog.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lornelia.base.db.SPController;
import com.lornelia.gamestream.core.R;

public class ChooseQualityDialog extends AlertDialog implements CompoundButton.OnCheckedChangeListener {

    private ImageView closeButton;
    private RadioButton lowQualityButton, normalQualityButton, highQualityButton;
    private RadioButton ultraClearQualityButton;

    public ChooseQualityDialog(Context context) {
        super(context);
    }

    private void setListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        lowQualityButton.setOnCheckedChangeListener(this);
        normalQualityButton.setOnCheckedChangeListener(this);
        highQualityButton.setOnCheckedChangeListener(this);
        ultraClearQualityButton.setOnCheckedChangeListener(this);
        checkCurrentQuality();
    }

    private void findViews(View v) {
        closeButton = (ImageView) findViewById(R.id.iv_close_dialog);
        lowQualityButton = (RadioButton) v.findViewById(R.id.rbtn_low_quality);
        normalQualityButton = (RadioButton) v.findViewById(R.id.rbtn_normal_quality);
        highQualityButton = (RadioButton) v.findViewById(R.id.rbtn_high_quality);
        ultraClearQualityButton = (RadioButton) v.findViewById(R.id.rbtn_ultra_clear_quality);
    }

    /**
     * Maps the stored bitrate grade to its button, from 0 (low) to 3 (ultra clear). Any other
     * value leaves every button unchanged.
     */
    private void checkCurrentQuality() {
        int bitrateGrade = SPController.getInstance().getBitrateGrade();
        RadioButton c = null;
        switch (bitrateGrade) {
            case 0:
                c = lowQualityButton;
                break;
            case 1:
                c = normalQualityButton;
                break;
            case 2:
                c = highQualityButton;
                break;
            case 3:
                c = ultraClearQualityButton;
                break;
        }

        if (c != null) {
            // The listener is detached while the button is checked here. Otherwise
            // onCheckedChanged would run, save the same grade again and dismiss the dialog as soon
            // as it opens.
            c.setOnCheckedChangeListener(null);
            c.setChecked(true);
            c.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts only when a button becomes checked, so events that uncheck a button do nothing.
        if (isChecked) {
            // Falls back to grade 1 if the button's id matches none of the four.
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
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setListeners, because setListeners ends by reading them in
        // checkCurrentQuality.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dl_dialog_choose_quality, null);
        setContentView(v);
        findViews(v);
        setListeners();
    }

    public void showDialog() {
        // The first show() runs onCreate, so the buttons exist before checkCurrentQuality reads
        // them. Calling checkCurrentQuality first would hit null fields the first time.
        show();
        checkCurrentQuality();
    }

}
