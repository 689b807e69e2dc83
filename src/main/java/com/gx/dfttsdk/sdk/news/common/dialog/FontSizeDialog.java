/*
 * Shows a dialog with four radio buttons for choosing a text size and reports the choice.
 * createContentView inflates the layout and stores the buttons. setupViews then checks the button
 * for the mode read from FontSizeManager, and only afterwards attaches the change listeners, so
 * that first check is not taken as a choice. Checking a button leads to onSizeChecked, which
 * passes the index and size string to the registered listener and closes the dialog.
 */
package com.gx.dfttsdk.sdk.news.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.util.FontSizeManager;
import com.gx.dfttsdk.sdk.news.common.widget.dialog.SimpleBaseDialog;

public class FontSizeDialog extends SimpleBaseDialog<FontSizeDialog> {

    /**
     * Optional receiver of the chosen size; while it is null, a choice only closes the dialog.
     */
    private OnFontSizeSelectedListener listener;

    public FontSizeDialog(Context context) {
        super(context);
    }

    /**
     * These stay null until createContentView runs, and setCheckedFontSize returns early while any
     * of them is still null.
     */
    private RadioButton smallRadio;
    private RadioButton middleRadio;
    private RadioButton bigRadio;
    private RadioButton superRadio;

    /**
     * Each button maps to a fixed index and size string: 0 with "15", 1 with "17", 2 with "19", 3
     * with "21". The index uses the same numbering that setCheckedFontSize accepts, so the stored
     * mode and the reported type agree.
     */
    private void bindListeners() {
        smallRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onSizeChecked(0, "15", isChecked);
            }
        });
        middleRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onSizeChecked(1, "17", isChecked);
            }
        });
        bigRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onSizeChecked(2, "19", isChecked);
            }
        });
        superRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onSizeChecked(3, "21", isChecked);
            }
        });
    }

    @Override
    public View createContentView() {

        View view = View.inflate(context, R.layout.shdsn_dialog_text_size, null);
        smallRadio = (RadioButton) findView(view, R.id.rb_small);
        middleRadio = (RadioButton) findView(view, R.id.rb_middle);
        bigRadio = (RadioButton) findView(view, R.id.rb_big);
        superRadio = (RadioButton) findView(view, R.id.rb_super);
        return view;
    }

    /**
     * Any type other than 0, 2 or 3 selects the middle button, so an unknown stored mode shows as
     * index 1.
     */
    public void setCheckedFontSize(int type) {
        if (ObjectUtils.isEmpty(smallRadio) || ObjectUtils.isEmpty(middleRadio) || ObjectUtils.isEmpty(bigRadio) || ObjectUtils.isEmpty(superRadio)) {
            return;
        }

        RadioButton radio = middleRadio;
        switch (type) {
            case 0:
                radio = smallRadio;
                break;

            case 3:
                radio = superRadio;
                break;

            case 2:
                radio = bigRadio;
                break;

            case 1:
            default:
                break;
        }
        // Once bindListeners has run, checking a button here also fires onSizeChecked and so
        // dismisses the dialog.
        radio.setChecked(true);
    }

    /**
     * 选中某个字号时通知监听器并关闭对话框
     */
    public void onSizeChecked(int type, String size, boolean isChecked) {
        // A button losing its check also calls its listener; only a newly checked button counts as
        // a choice.
        if (!isChecked) {
            return;
        }

        if (!ObjectUtils.isEmpty(listener)) {
            listener.onFontSizeSelected("" + size, type);
        }
        // The dialog is dismissed even when no listener is set.
        dismiss();
    }


    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
    }

    /** Same as {@link #setListener}. */
    public void setOnFontSizeSelectedListener(OnFontSizeSelectedListener listener) {
        setListener(listener);
    }

    public void setListener(OnFontSizeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setCanceledOnTouchOutside(true);
        // This must stay before bindListeners; if the order were reversed, the first check would
        // notify the listener and close the dialog as soon as it is set up.
        applyCurrentFontSize();
        bindListeners();

        // 对话框宽度按 259dp 占屏幕宽度的比例设置
        int screenWidth = DensityUtils.getScreenWidth(context);
        float dialogItemWidth = DensityUtils.dpToPx(259f);
        float widthPercentage = dialogItemWidth * 1.0f / screenWidth;

        setWidthRatio(widthPercentage);
        getWindow().setWindowAnimations(R.style.shdn_dialog_confirm);
    }

    /**
     * 从本地加载 FontSize 设置
     */
    public void applyCurrentFontSize() {
        int fontSizeMode = FontSizeManager.getFontSizeMode();
        setCheckedFontSize(fontSizeMode);
    }

    public interface OnFontSizeSelectedListener {

        void onFontSizeSelected(String font, int type);

    }
}
