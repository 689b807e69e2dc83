/*
 * Dialog for choosing a mouse speed on an eleven-step scale. setupViews reads the stored index,
 * with 5 as the default, and marks it on the scale; each selection then updates selectedSpeed. OK
 * saves the value through SPController.setMouseSpeed and notifies the caller, while Cancel closes
 * without saving. isActive is set by showMouseSpeedDialog and onResume and cleared by onPause and
 * dismiss, which keeps the dialog from being shown twice.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.app.Activity;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lornelia.base.db.SPController;
import com.lornelia.base.dialog.FixedDialogFragment;
import com.lornelia.base.util.SelectorDrawableUtil;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.ScaleSelectionView;

import java.util.ArrayList;
import java.util.List;

public class MouseSpeedDialog extends FixedDialogFragment implements View.OnClickListener {
    private TextView cancelView;
    private TextView okView;
    private ScaleSelectionView speedSelectionView;
    private OnSpeedSelectedListener speedListener;
    private boolean isActive = false;

    /**
     * Scale position from 0 to 10; 5, the middle, is the fallback when nothing is stored.
     */
    private int selectedSpeed = 5;

    private void setupViews() {
        okView.setBackground(SelectorDrawableUtil.getBtnSelectorDrawable(getActivity(), 2,
                Color.parseColor("#ffffff"),Color.parseColor("#E3E3E3"),1));
        cancelView.setBackground(SelectorDrawableUtil.getBtnSelectorDrawable(getActivity(), 2,
                Color.parseColor("#ffffff"),Color.parseColor("#E3E3E3"),0));
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        speedSelectionView.setOnScaleSelectionListener(new ScaleSelectionView.OnSelectedListener() {
            @Override
            public void onSelected(int position, String value) {
                // Only the position is kept; the label string is ignored.
                selectedSpeed = position;
            }
        });

        List<String> dataArr = new ArrayList<String>();
        // Eleven positions, 0 to 10: only the two ends carry a label, and the nine in between stay
        // blank.
        for (int i = 0; i < 11; i++) {
            dataArr.add(i == 0 ? "慢" : (i == 10 ? "快" : ""));
        }
        // Reads the index stored under key_mouse_speed_index, with the current field value as the
        // default, which is 5 on a new instance.
        selectedSpeed = SPController.getInstance().getIntValue("key_mouse_speed_index", selectedSpeed);
        speedSelectionView.setData(dataArr, selectedSpeed);
    }

    private void findViews(View view) {
        cancelView = (TextView) view.findViewById(R.id.tv_dialog_action_cancel);
        okView = (TextView) view.findViewById(R.id.tv_dialog_action_ok);
        speedSelectionView = (ScaleSelectionView) view.findViewById(R.id.scale_selection_view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isActive = false;
    }

    @Override
    public void onClick(View view) {
        // Cancel falls through to dismiss, and OK saves, notifies, then dismisses; any other view
        // id returns without closing.
        if (view.getId() != R.id.tv_dialog_action_cancel) {
            if (view.getId() != R.id.tv_dialog_action_ok) {
                return;
            }
            SPController.getInstance().setMouseSpeed(selectedSpeed);
            if (speedListener != null) {
                speedListener.onSelected();
            }
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
            savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dl_dialog_mouse_speed, container);
        findViews(view);
        setupViews();
        // Touching outside does not close the dialog, so it ends through the buttons or the back
        // key.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    public void showMouseSpeedDialog(Activity activity, OnSpeedSelectedListener listener) {
        // A second call while the dialog is shown is ignored, and the listener from the first call
        // stays in place.
        if (isActive) {
            return;
        }
        this.speedListener = listener;
        FragmentManager fm = activity.getFragmentManager();
        show(fm, "MouseSpeedDialog");
        isActive = true;
    }

    public interface OnSpeedSelectedListener {
        void onSelected();
    }
}
