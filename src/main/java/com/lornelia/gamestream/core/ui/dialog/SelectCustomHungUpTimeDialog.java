/*
 * Wraps a bottom dialog for picking a custom hang-up time in minutes and reports the outcome once,
 * when the dialog is dismissed. The caller's listener receives a cancel flag and a minute count.
 * Finish reads the picker and clears the flag. Cancel, or any other dismissal, reports true with
 * the minutes passed to showSelectCHUTDialog.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.lornelia.base.dialog.BaseBottomDialog;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.NumberScrollPickerView;

public class SelectCustomHungUpTimeDialog implements View.OnClickListener {
    private NumberScrollPickerView mNumberScrollPickerView;
    private OnSelectTimeListener mListener;
    private BaseBottomDialog mDialog;
    private TextView mTvCancel, mTvFinish;
    private int mSelectMinutes;
    private boolean mIsCancel = true;

    public SelectCustomHungUpTimeDialog(){
        mDialog = BaseBottomDialog.newInstance(R.layout.dl_dialog_select_hung_up_time_dialog);
        // Views are bound through the dialog's init callback, and onDismiss is the single place a
        // result leaves this class.
        mDialog.setInitViewListener(new BaseBottomDialog.InitViewListener() {
            @Override
            public void doInitView(View v) {
                findViews(v);
                initViews();
            }

            @Override
            public void onDismiss() {
                if (null != mListener){
                    mListener.onValue(mIsCancel, mSelectMinutes);
                }
            }
        });
    }

    private void findViews(View v){
        mTvCancel = (TextView) v.findViewById(R.id.tv_select_hung_up_time_cancel);
        mTvFinish = (TextView) v.findViewById(R.id.tv_select_hung_up_time_finish);
        mNumberScrollPickerView = (NumberScrollPickerView) v.findViewById(R.id.nspv_select_hung_up_time_dialog);
    }

    private void initViews(){
        mTvCancel.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_select_hung_up_time_cancel) {
            if (v.getId() != R.id.tv_select_hung_up_time_finish) {
                return;
            }
            // Finish replaces the caller's minutes with the picker value and marks the result as
            // confirmed before dismissing.
            mSelectMinutes = mNumberScrollPickerView.getMinute();
            mIsCancel = false;
        }
        mDialog.dismiss();
    }

    public interface OnSelectTimeListener{
        void onValue(boolean cancelFlag, int time);
    }

    public void showSelectCHUTDialog(FragmentManager fragmentManager, int minutes, OnSelectTimeListener listener){
        mListener = listener;
        mDialog.show(fragmentManager, "dialog");
        // Reset on every show, so a reused instance starts as cancelled with the caller's minutes;
        // for example, showing with 20 and then pressing Cancel reports (true, 20).
        mSelectMinutes = minutes;
        mIsCancel = true;
    }
}
