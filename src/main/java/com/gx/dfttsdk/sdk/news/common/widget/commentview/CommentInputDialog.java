/*
 * Bottom-anchored comment entry dialog with cancel, post, a character counter and a text box. The
 * constructor inflates the layout, sizes the window and attaches the text watcher, then wires the
 * buttons. Each edit updates the counter and the post button colour. Posting and cancelling only
 * report to the CommentInputListener; the dialog does not close itself on either. Closing goes
 * through dismiss, triggered here by any pre-IME key on the root layout. dismiss hands the trimmed
 * text to onSaveDraft, hides the keyboard, then closes.
 */
package com.gx.dfttsdk.sdk.news.common.widget.commentview;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.base.toast.ToastHelper;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;

/**
 * 评论弹框
 */
public class CommentInputDialog extends Dialog {

    private TextView cancelView;
    private TextView postView;
    private TextView countView;
    private EditText inputView;
    private EventPreImeRelativeLayout rootLayout;
    /**
     * Only the text watcher reads this, for the counter and the over-limit toast; nothing in this
     * class passes it to the EditText as an input limit.
     */
    private int maxLength = 200; // 默认最大输入200字
    private CommentInputListener listener;
    private Context context;
    private int inputFlags;

    /**
     * initViews must run before bindListeners, because bindListeners dereferences the views it
     * looks up.
     */
    public CommentInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
        bindListeners();
    }

    /**
     * Runs for every pre-IME key event on the root layout without checking the key code or action,
     * and returning true consumes the event. A Back press therefore closes the dialog, saving the
     * draft, instead of only hiding the keyboard.
     */
    private EventPreImeRelativeLayout.PreImeKeyListener preImeKeyListener = new EventPreImeRelativeLayout.PreImeKeyListener() {


        @Override
        public boolean onPreImeKey(KeyEvent event) {

            dismiss();
            return true;
        }
    };

    /**
     * The content view must be set before the findViewById calls, and bindTextWatcher needs
     * inputView already assigned.
     */
    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.shdsn_dialog_comment, null);
        setContentView(rootView);
        rootLayout = (EventPreImeRelativeLayout) rootView.findViewById(R.id.layout_root);
        rootLayout.setEventPreImeRelativeLayoutListener(preImeKeyListener);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        postView = (TextView) rootView.findViewById(R.id.tv_post);
        countView = (TextView) rootView.findViewById(R.id.tv_number);
        inputView = (EditText) rootView.findViewById(R.id.et_comment);
        bindTextWatcher();
        adjustWindow();
    }

    /**
     * Width fills the screen and height is 155dp converted to pixels; for example, density 2.0
     * gives 310px.
     */
    private void adjustWindow() {
        float scale = context.getResources().getDisplayMetrics().density;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = (int) (155 * scale);
        window.setAttributes(p);
    }

    private void bindListeners() {
        // Cancel only notifies the listener; it does not dismiss or clear the box.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        postView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString().trim();
                // Whitespace-only input is ignored, and the text passed to onPost is trimmed.
                // Posting neither clears the box nor closes the dialog.
                if (text.length() <= 0) {
                    return;
                }
                if (listener != null) {
                    listener.onPost(inputView.getText().toString().trim());
                }
            }
        });
    }

    private void bindTextWatcher() {
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counting uses trimmed text, so "  hi " shows 2/200. The toast repeats on every
                // edit while the length is at or above maxLength, including exactly at it.
                int len = inputView.getText().toString().trim().length();
                if (len >= maxLength) {
                    ToastHelper.showBottomToast(context, "字数超过上限");
                }
                // The highlight colour marks a postable comment; with no visible text the button
                // falls back to the themed colour.
                if (len > 0) {
                    postView.setTextColor(getContext().getResources().getColor(R.color.shdsn_f54a50));
                } else {
                    postView.setTextColor(ThemeAttrs.getColorAttrSafe(getContext(), R.attr.dftt_comment_dialog_report_txt_color));
                }
                // With the default maxLength and 5 characters, the counter reads "5/200".
                countView.setText(len + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Clearing the text fires the watcher, so the counter returns to 0/max; the hint is also
     * restored to the default string.
     */
    public void reset() {
        if (inputView != null && context != null) {
            inputView.setText("");
            inputView.setHint(context.getString(R.string.shdsn_news_comment_hint));
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setListener(CommentInputListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setListener.
     */
    public void setCommentInputListener(CommentInputListener listener) {
        setListener(listener);
    }

    /** 清空输入框 */
    public void clearInput() {
        // Also restores the default hint, not just the text.
        reset();
    }

    /** 输入框内容（空串即清空），光标在末尾 */
    public void setContent(String content) {
        if (null != inputView) {
            inputView.setText(content);
            // Moves the cursor to the end of whatever was set.
            inputView.setSelection(inputView.length());
        }
    }

    public void setHint(String hint) {
        if (null != inputView) {
            inputView.setHint(hint);
        }
    }

    /**
     * Set draft text.
     *
     * @param draft draft text.
     */
    public void setDraftText(String draft) {
        // Unlike setContent, an empty or null draft is skipped, so the text already in the box is
        // kept.
        if (null != inputView && !StringUtils.isEmpty(draft)) {
            inputView.setText(draft);
            inputView.setSelection(draft.length());
        }
    }

    @Override
    public void dismiss() {
        if (null == inputView) {
            return;
        }
        // Every close saves the draft, including one after a post; a blank box gives an empty
        // string.
        String draft = inputView.getText().toString().trim();

        if (null != listener) {
            listener.onSaveDraft(draft);
        }
        //隐藏虚拟键盘
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input view's window token to hide the keyboard before closing.
        inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // The keyboard is hidden before the dialog closes, while inputView still has a window
        // token.
        CommentInputDialog.super.dismiss();
    }

    public interface CommentInputListener {
        void onPost(String content);

        void onCancel();

        void onSaveDraft(String content);
    }
}
