/*
 * Provides the shared frame for these dialogs. The constructor inflates a base layout with a title
 * and a close button and puts the subclass layout inside its content container. show then installs
 * that frame in the window and sizes it. Width and height are indexes into PxDimenIds.pxDimenIds,
 * resolved to pixel sizes, so setSize takes effect on the next show.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.sunmoonlib.util.PxDimenIds;

/**
 * 基类对话框：把子布局放入带标题和关闭按钮的公共布局中，
 * 显示时按设置的宽度、高度居中。
 **/
public class BaseDialog extends AlertDialog {

    protected final int defaultWidth = 620;
    protected final int defaultHeight = 507;
    private int width = defaultWidth;
    private int height = defaultHeight;

    private View baseView;
    private TextView titleView;
    private View closeButton;

    public BaseDialog(Context context, int childLayoutId) {
        super(context, R.style.dl_loading_dialog);
        // The back key cancels the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // The frame is inflated here rather than in show, so findView works in subclass
        // constructors before the dialog is ever shown.
        baseView = getLayoutInflater().inflate(R.layout.dl_dialog_baseview, null);
        View contextView = getLayoutInflater().inflate(childLayoutId, null);
        ViewGroup viewGroup = (ViewGroup) findView(R.id.dialog_baseView_contentView);
        viewGroup.addView(contextView);

        titleView = (TextView) findView(R.id.dialog_baseView_title);
        closeButton = findView(R.id.dialog_baseView_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Must run after super.show(). It replaces the window content with the frame and applies the
     * stored size, centred.
     */
    private void applyWindowSize(){
        getWindow().setContentView(baseView);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getDimenPixelSize(width);
        lp.height = getDimenPixelSize(height);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
    }

    public View findView(int id) {
        return baseView.findViewById(id);
    }

    /**
     * Negative values are ignored and the previous size is kept.
     */
    public void setSize(int width, int height){
        if(width < 0 || height < 0){
            return;
        }

        this.width = width;
        this.height = height;
    }

    public void setTitle(String title){
        if(title == null) return;
        titleView.setText(title);
    }

    public void setTitleVisible(boolean isVisible){
        titleView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setCloseVisible(boolean isVisible){
        closeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public int getColor2(int resId) {
        return getContext().getResources().getColor(resId);
    }

    public String getString3(int resId){
        return getContext().getResources().getString(resId);
    }

    /**
     * dimenSize is an index, not pixels. For example, setSize(620, 400) makes show resolve
     * pxDimenIds[620] and pxDimenIds[400] to dimension resources.
     */
    public int getDimenPixelSize(int dimenSize) {
        Resources r = getContext().getResources();
        return r.getDimensionPixelSize(PxDimenIds.pxDimenIds[dimenSize]);
    }

    @Override
    public void show() {
        try {
            // A finishing activity cannot show windows, so show returns without acting. Exceptions
            // from showing or sizing are caught and discarded.
            if(getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                return;
            }
            super.show();
            applyWindowSize();
        } catch (Exception e) {

        }
    }
}
