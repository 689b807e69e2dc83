/*
 * Builds a prompt dialog entirely in code: a white column with one type icon, a title, a message
 * and a row of cancel and confirm buttons. changePromptType decides which of the three icon views
 * shows and whether the buttons are visible, and the fluent setters fill texts and listeners. Both
 * buttons share one click handler that calls the matching listener or, with none set, closes the
 * dialog through dismissWithAnimation.
 */
package com.lornelia.gamestream.core.ui.dialog.prompt;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;

/**
 * Prompt with a title, a message, an icon telling its type, and confirm and cancel buttons.
 * Types: 0 normal, 1 error, 2 success, 3 warning, 5 progress (buttons hidden while in progress).
 */
public class PromptDialog extends Dialog implements View.OnClickListener {

    /**
     * The values are not contiguous: 4 has no constant and, like any unknown value, falls to the
     * default branch with no icon.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    public interface OnPromptClickListener {
        void onClick(PromptDialog dialog);
    }

    /**
     * Last value given to changePromptType; showCancelButton reads it.
     */
    private int promptType;
    private final TextView typeIcon;
    private final SuccessTickView successTick;
    private final ProgressBar progressBar;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmButton;
    private final TextView cancelButton;
    private OnPromptClickListener confirmListener;
    private OnPromptClickListener cancelListener;

    public PromptDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public PromptDialog(Context context, int promptType) {
        super(context, R.style.DLWhiteDialogStyle);
        // Must precede setContentView, which follows later in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        // Back closes the prompt, but a touch outside does not.
        setCanceledOnTouchOutside(false);
        // 16 dp in pixels; every margin, padding and icon size derives from it, e.g. icons are 48
        // dp square.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        // Three icon views share one slot; changePromptType keeps at most one of them visible.
        typeIcon = new TextView(context);
        typeIcon.setGravity(Gravity.CENTER);
        typeIcon.setTextColor(Color.WHITE);
        typeIcon.setTextSize(24);
        root.addView(typeIcon, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        successTick = new SuccessTickView(context);
        root.addView(successTick, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        progressBar = new ProgressBar(context);
        root.addView(progressBar, new LinearLayout.LayoutParams(pad * 3, pad * 3));

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF575757);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setTextColor(0xFF797979);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad / 2, 0, pad);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = createButton(context, 0xFFD0D0D0, pad);
        cancelButton.setText(android.R.string.cancel);
        confirmButton = createButton(context, 0xFF22877B, pad);
        confirmButton.setText(R.string.dl_action_ok);
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(buttons);
        setContentView(root);

        // Cancel starts hidden, and only showCancelButton(true) reveals it.
        cancelButton.setVisibility(View.GONE);
        // Runs last because it touches views that must already exist.
        changePromptType(promptType);
    }

    /**
     * Builds a rounded, filled button whose clicks go to this dialog's onClick, which tells the
     * buttons apart by identity.
     */
    private TextView createButton(Context context, int color, int pad) {
        TextView button = new TextView(context);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(pad / 3f);
        button.setBackground(bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad / 2, 0, pad / 2, 0);
        button.setLayoutParams(lp);
        button.setOnClickListener(this);
        return button;
    }

    /**
     * Switches the icon and, for the progress type, hides the buttons until the type changes again.
     */
    public void changePromptType(int promptType) {
        // Each call first hides all icons and restores the confirm button, so leaving the progress
        // type brings confirm back; cancel stays hidden until showCancelButton is called again.
        this.promptType = promptType;
        typeIcon.setVisibility(View.GONE);
        successTick.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        switch (promptType) {
            case ERROR_TYPE:
                circle.setColor(0xFFF27474);
                typeIcon.setText("✕");
                typeIcon.setBackground(circle);
                typeIcon.setVisibility(View.VISIBLE);
                break;
            case SUCCESS_TYPE:
                successTick.setVisibility(View.VISIBLE);
                // The tick animation restarts on every switch to the success type.
                successTick.startTickAnim();
                break;
            case WARNING_TYPE:
                circle.setColor(0xFFF8BB86);
                typeIcon.setText("!");
                typeIcon.setBackground(circle);
                typeIcon.setVisibility(View.VISIBLE);
                break;
            case PROGRESS_TYPE:
                progressBar.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    public PromptDialog setTitleText(String text) {
        titleView.setText(text);
        // Null or empty text hides the title and frees its space.
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public PromptDialog setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public PromptDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public PromptDialog showCancelButton(boolean show) {
        // Ignored under the progress type: with PROGRESS_TYPE set, showCancelButton(true) still
        // leaves cancel hidden.
        cancelButton.setVisibility(show && promptType != PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Setters return this, so calls chain, e.g. setTitleText(a).setContentText(b).
     */
    public PromptDialog setConfirmListener(OnPromptClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public PromptDialog setCancelClickListener(OnPromptClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /**
     * Direct access to the confirm button, e.g. to restyle it beyond setConfirmText.
     */
    public TextView getConfirmBtn() {
        return confirmButton;
    }

    /**
     * Without a listener a button just closes the dialog.
     */
    @Override
    public void onClick(View v) {
        // A listener replaces the default close, so it must dismiss the dialog itself if the
        // dialog should close.
        if (v == confirmButton) {
            if (confirmListener != null) {
                confirmListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v == cancelButton) {
            if (cancelListener != null) {
                cancelListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        }
    }

    /**
     * Ends in dismiss(), so a subclass that overrides dismiss sees closes from both buttons.
     */
    public void dismissWithAnimation() {
        dismiss();
    }
}
