/*
 * Offers two no-picture choices, traffic-saving and forced, and reports the chosen PicMode to a
 * PicModeListener. initDialog scales the dialog to a fixed width and binds both choices. A tap
 * closes the dialog whether or not a listener is set.
 */
package com.gx.dfttsdk.sdk.news.common.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.business.open.enums.PicMode;
import com.gx.dfttsdk.sdk.news.common.widget.dialog.SimpleBaseDialog;

/**
 * 图片模式
 */
public class PicModeDialog extends SimpleBaseDialog<PicModeDialog> {

    private TextView trafficText;
    private TextView noPicForceText;
    private PicModeListener listener;
    /**
     * Last choice made in this dialog; it starts at PIC_MODE and is only written here.
     */
    private PicMode picMode = PicMode.PIC_MODE;

    public PicModeDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.shdsn_layout_pic_mode, null);
        trafficText = (TextView) findView(view, R.id.tv_traffic);
        noPicForceText = (TextView) findView(view, R.id.tv_no_pic_force);
        return view;
    }

    /**
     * 设置监听者
     */
    public void setListener(PicModeListener listener) {
        this.listener = listener;
    }

    @Override
    public void initDialog() {
        setCanceledOnTouchOutside(true);
        int width = DensityUtils.getScreenWidth(context);
        // Sets the width as a fraction of the screen, 259dp over the screen width; the 1.f forces
        // float division. At density 3 on a 1080 px screen: 777 / 1080 ≈ 0.72.
        widthScale((DensityUtils.dp2px(259f) * 1.f) / width);
        trafficText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picMode = PicMode.NO_PIC_TRAFFIC;
                if (listener != null) {
                    listener.onPicModeSelected(picMode);
                }
                dismiss();
            }
        });
        noPicForceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picMode = PicMode.NO_PIC_FORCE;
                if (listener != null) {
                    listener.onPicModeSelected(picMode);
                }
                dismiss();
            }
        });
    }

    public interface PicModeListener {
        public void onPicModeSelected(PicMode picMode);
    }

}
