/*
 * Lets the user type a number of at most two digits on a NumberPadView and shows it in a header
 * text with leading zeros dropped. inputBuffer holds the value: key clicks append to it, backspace
 * removes its last char, a long press clears it, and getIime reads it back. Backspace is enabled
 * only while the buffer is non-empty. The pad's alt key gpv_text_9 hides this view and calls the
 * OnSelectTimeListener. startBumberPadPickerView preloads a value and shows the view again.
 */
package com.lornelia.gamestream.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;

public class NumberPadPickerView extends LinearLayout implements View.OnClickListener {

    private TextView inputText;
    private View headerView;
    private ImageButton backspaceButton;
    private NumberPadView numberPad;
    private StringBuilder inputBuffer = new StringBuilder();
    private OnSelectTimeListener selectTimeListener;
    private View rootView;

    public interface OnSelectTimeListener {
        void onSelcetTime();
    }

    public NumberPadPickerView(Context context) {
        this(context, null);
    }

    public NumberPadPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPadPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setBackground(new ColorDrawable(Color.WHITE));
        // Inflating with this as the parent attaches the layout and returns this view, so rootView
        // is this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.dl_layout_number_pad_picker_view, this);
        findViews(rootView);
        setListeners();
    }

    private void setListeners() {
        // The buffer starts empty, so backspace starts disabled.
        backspaceButton.setEnabled(false);
        numberPad.setOnNumberKeyClickListener(this);
        numberPad.setOnAltKeyClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.gpv_text_9:
                        //选择时间
                        setVisibility(View.GONE);
                        if (null != selectTimeListener) {
                            selectTimeListener.onSelcetTime();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        backspaceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only the last char. On an empty buffer the text is still refreshed and
                // nothing else changes.
                if (inputBuffer.length() > 0) {
                    inputBuffer.delete(inputBuffer.length() - 1, inputBuffer.length());
                    if (inputBuffer.length() == 0) {
                        backspaceButton.setEnabled(false);
                    }
                }
                inputText.setText(inputBuffer);

            }
        });
        backspaceButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 清空
                inputBuffer.delete(0, inputBuffer.length());
                inputText.setText(inputBuffer);
                backspaceButton.setEnabled(false);
                // Returning true consumes the long press, so the normal click handler does not
                // also delete a char.
                return true;
            }
        });
    }

    private void findViews(View v) {
        headerView = v.findViewById(R.id.grid_picker_header);
        inputText = (TextView) headerView.findViewById(R.id.tv_grid_picker_header_input);
        backspaceButton = (ImageButton) headerView.findViewById(R.id.ibtn_grid_picker_header_backspace);
        numberPad = (NumberPadView) v.findViewById(R.id.npv_timer_picker_view);
    }

    public String getIime() {
        return inputBuffer.toString();
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Button) {
            Button button = (Button) v;
            // 限制输入范围
            if (inputBuffer.length() > 1) {
                return;
            }
            inputBuffer.append(button.getText());
            String output = inputBuffer.toString();
            // Leading zeros are stripped and the shown text is copied back into the buffer. Typing
            // 1 then 0 keeps 10, but a 0 typed into an empty buffer leaves it empty, so backspace
            // stays disabled.
            inputText.setText(output.replaceAll("^(0+)", ""));
            inputBuffer.delete(0, inputBuffer.length());
            inputBuffer.append(inputText.getText());

            if (inputBuffer.length() > 0) {
                backspaceButton.setEnabled(true);
            }
        }
    }

    public void setOnSelcetTimeListener(OnSelectTimeListener listener) {
        this.selectTimeListener = listener;
    }

    public void startBumberPadPickerView(String time) {
        // The preset replaces the buffer as given, without the zero stripping or the two-char cap
        // that key clicks apply. With a preset of two or more chars, every key click does nothing
        // until backspace brings the buffer down to one char or none.
        inputBuffer.delete(0, inputBuffer.length());
        if (!TextUtils.isEmpty(time)) {
            inputBuffer.append(time);
            backspaceButton.setEnabled(true);
        } else {
            backspaceButton.setEnabled(false);
        }
        inputText.setText(inputBuffer);
        setVisibility(View.VISIBLE);

    }
}
