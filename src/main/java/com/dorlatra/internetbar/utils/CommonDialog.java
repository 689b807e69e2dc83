/*
 * Builds a confirm-style dialog from a title, an HTML body and up to two button labels and
 * listeners, set through chained setters, and inflates layout_dialog in onCreate. Dialog calls
 * onCreate once, on the first show, so the setters must run before then; later calls do not change
 * the view. Taps go to LeftButtonListener and RightButtonListener, which call the stored listener
 * and then dismiss the dialog. The back key and outside touches are disabled. show and dismiss
 * ignore window exceptions, such as showing over an activity that has finished.
 */
package com.dorlatra.internetbar.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.internetbar.R;

public class CommonDialog extends Dialog {
	protected Context context;
	protected Resources resources;
	
	/**
	 * The constructor replaces this with R.dimen.dialog_width and sets the height to WRAP_CONTENT,
	 * so the 300 default survives only if the constructor's try block stops early.
	 */
	private int dialogWidth = 0;
	private int dialogHeight = 300;
	private CharSequence contentText=null;
	private TextView messageView = null;
    private String htmlContent = null;
	private CharSequence rightButtonText = null;
	private CharSequence leftButtonText = null;
	DialogInterface.OnClickListener rightListener=null;
	DialogInterface.OnClickListener leftListener=null;
	private View customView = null;
	@SuppressWarnings("unused")
	private Object tag = null;
	private boolean confirmEnabled = true;
	private boolean cancelEnabled = true;
	private boolean autoDismiss = true;
	private String cancelText = "Cancel";
	
	public CommonDialog(Context context) {
		super(context, R.style.MyDialogStyle);
		try {
		this.context = context;
		resources = context.getResources();
		
		Window window = this.getWindow();
		dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
		dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = dialogWidth;
		params.height = dialogHeight;
		window.setAttributes(params);
		
		this.setCanceledOnTouchOutside(false);
		// With both disabled, a button or a direct dismiss call is the only way to close the
		// dialog.
		this.setCancelable(false);
		} catch(Exception e){}
	}

	/**
	 * A null HTML body becomes empty text. Both button views get listeners that refer back to this
	 * dialog, so they read whatever listeners the setters stored.
	 */
	private View buildContentView(Context context) {
		this.context = context;

		View layout = View.inflate(context, R.layout.layout_dialog, null);
        LinearLayout twoLayout = (LinearLayout) layout.findViewById(R.id.two_layout);
        TextView leftBtn = (TextView) layout.findViewById(R.id.dialog_leftBtn);
        TextView message=(TextView) layout.findViewById(R.id.hitTv);
        TextView rightButton = (TextView) layout.findViewById(R.id.dialog_rightBtn);
		TextView content = (TextView) layout.findViewById(R.id.lawTv);
		content.setText(htmlContent == null ? "" : Html.fromHtml(htmlContent));
		message.setText(contentText);
		leftBtn.setOnClickListener(new LeftButtonListener(this));
		rightButton.setOnClickListener(new RightButtonListener(this));

        // Without a left label, the whole two_layout container is hidden, so a single-button
        // dialog simply omits setLeftButton.
        if(TextUtils.isEmpty(leftButtonText))
        {
            twoLayout.setVisibility(View.GONE);
        }
		leftBtn.setText(leftButtonText);
		rightButton.setText(rightButtonText);
		return layout;
	}

	public CommonDialog setHtmlContent(String message) {
        this.htmlContent = message;
		return this;
	}

	public CommonDialog setLeftButton(String text, DialogInterface.OnClickListener listener) {
        this.leftButtonText = text;
		leftListener=listener;
		return this;
	}

    public CommonDialog setContentText(String text) {
        this.contentText = text;
        return this;
    }

    /**
     * With a String argument, Java picks this overload over Dialog.setTitle(CharSequence), so the
     * text goes to the content title field, not to the window title.
     */
    public CommonDialog setTitle(String title) {
        return setContentText(title);
    }

    public CommonDialog setMessage(String message) {
        return setHtmlContent(message);
    }

    public CommonDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        return setRightButton(text, listener);
    }

    public CommonDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        return setLeftButton(text, listener);
    }

	public CommonDialog setRightButton(String text, DialogInterface.OnClickListener listener) {
        this.rightButtonText = text;
		rightListener=listener;
		return this;
	}

	@Override
	public void dismiss() {
		try
		{
			super.dismiss();
		} catch(Exception e)
		{}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The dimension-based width and WRAP_CONTENT height apply to the content view as well as
		// the window.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dialogWidth, dialogHeight);
		addContentView(buildContentView(context),layoutParams);
	}

	@Override
	public void show() {
        try {
		    super.show();
        }catch(Exception e){}
	}
}
