/*
 * Mouse-button key view that maps its hint or text to a button code and forwards touches to a
 * KeyViewListener. During construction, initKey rewrites the hint: left-key labels become "1",
 * right-key labels become "3", and scroll "show" labels become the scroll labels that
 * CustomMouseScrollView matches. onTouchEvent then parses the hint as a byte. It reports a press
 * on ACTION_DOWN and a release on ACTION_UP or ACTION_CANCEL. setBackground switches to the mouse
 * background for left, right and fire keys.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.KeyViewListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BackgroundDrawables;

/**
 * desc:鼠标使用的大箭头，自定义带有图标的文本View，并加载自定义属性
 */

public class CustomMousekeyView extends CustomDrawableView {


    private KeyViewListener listener;
    private Context context;

    public CustomMousekeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initKey(attrs);
    }

    private String getString(int id) {
        return context.getString(id);
    }

    private void initKey(AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        setClickable(true);

        // Checks for the left key first, then right, then scroll up, then scroll down. The first
        // label found in the hint wins.
        if (context != null && getHint() != null) {
            String hintStr = getHint().toString().trim();
            if (!hintStr.contains(getString(R.string.dl_keylabel_leftkey))) {
                if (!hintStr.contains(getString(R.string.dl_keylabel_rightkey))) {
                    if (hintStr.contains(getString(R.string.dl_keylabel_scroll_up_show))) {
                        setHint(getString(R.string.dl_keylabel_scroll_up));
                    } else if (hintStr.contains(getString(R.string.dl_keylabel_scroll_down_show))) {
                        setHint(getString(R.string.dl_keylabel_scroll_down));
                    }
                } else {
                    setHint("3");//右键
                }
            } else {
                setHint("1");//左键
            }
        }

        // The text is checked after the hint, in the same order, so a match in the text overrides
        // whatever the hint check set.
        if (context != null && getText() != null) {
            String textStr = getText().toString().trim();
            if (!textStr.contains(getString(R.string.dl_keylabel_leftkey))) {
                if (!textStr.contains(getString(R.string.dl_keylabel_rightkey))) {
                    if (textStr.contains(getString(R.string.dl_keylabel_scroll_up_show))) {
                        setHint(getString(R.string.dl_keylabel_scroll_up));
                    } else if (textStr.contains(getString(R.string.dl_keylabel_scroll_down_show))) {
                        setHint(getString(R.string.dl_keylabel_scroll_down));
                    }
                } else {
                    setHint("3");//右键
                }
            } else {
                setHint("1");//左键
            }
        }

        // Runs after both rewrites, so the hint passed here is the rewritten one, not the hint
        // from XML.
        setBackground(getText() == null ? "" : getText().toString().trim(),
                getHint() == null ? "" : getHint().toString().trim());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (listener != null && getHint() != null) {

            String labelStr = getHint().toString().trim();
            Byte button;
            // Parsed on every touch event rather than cached, so a later setHint changes the
            // reported button. For example, hint "3" gives button 3.
            try {
                button = Byte.valueOf(labelStr);
            } catch (NumberFormatException e) {
                button = null;
            }
            if (button != null && (ev.getAction() == MotionEvent.ACTION_UP
                    || ev.getAction() == MotionEvent.ACTION_CANCEL)) {

                // Only a numeric hint ("1" or "3") is sent as a mouse button; other hints are
                // not reported to the listener.
                listener.onMouseUp(button);
            }

            // Uses the same parsed value as the release check, so press and release name the same
            // button unless the hint changes in between.
            if (button != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
                listener.onMouseDown(button);
            }

        }

        return super.onTouchEvent(ev);
    }

    public void setBackground(String text, String hint) {
        // Null arguments become empty strings so the contains checks below cannot throw.
        text = text == null ? "" : text;
        hint = hint == null ? "" : hint;
        //鼠标左键、右键、开火键等替换背景
        if (text.contains(getString(R.string.dl_keylabel_leftkey))
                || text.contains(getString(R.string.dl_keylabel_rightkey))
                || hint.contains(getString(R.string.dl_keylabel_leftkey))
                || hint.contains(getString(R.string.dl_keylabel_rightkey))
                || text.contains(getString(R.string.dl_keylabel_keyboard_fire))) {
            // Only replaces the background; with no match, the view keeps the background it
            // already has.
            BackgroundDrawables.setBackgroundAsMouse(this);
        }

    }

    /**
     * Without a listener, touches still get the default TextView handling, but no button events
     * are sent.
     */
    public void setOnKeyViewListener(KeyViewListener listener) {
        this.listener = listener;
    }


}
