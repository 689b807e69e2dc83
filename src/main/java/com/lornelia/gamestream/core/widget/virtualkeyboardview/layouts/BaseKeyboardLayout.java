/*
 * Base for every virtual keyboard layout: it inflates a subclass-chosen layout into a parent
 * group, wires the shared title bar and forwards key, mouse, scroll and toggle events to one
 * VirtualKeyboardCall. Subclasses call setContentViewId, then super.init, then attach their own
 * keys to this object as listener. A subscription on the default EventBus, made in the constructor
 * and dropped in removeView, re-derives key backgrounds whenever a TransparencyState is posted.
 * Title-bar clicks go to the SwitchKeyboardListener. Touches on the background are passed to the
 * streaming activity.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.lornelia.base.util.eventbus.org.greenrobot.EventBus;
import com.lornelia.base.util.eventbus.org.greenrobot.Subscribe;
import com.lornelia.base.util.eventbus.org.greenrobot.ThreadMode;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.ui.gamestream.GameStreamActivity;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.KeyViewListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCheckKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCommonKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomMouseScrollView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomMousekeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.RockerKeyListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.TransparencyState;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BackgroundDrawables;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟键盘布局
 */
public class BaseKeyboardLayout extends RockerKeyListener
        implements View.OnClickListener, View.OnTouchListener,KeyViewListener,VirtualKeyboard{

    /**
     * Parent group given to init; it holds the inflated keys and is hidden by the exit button and
     * emptied by removeView.
     */
    public ViewGroup rootGroup;

    /**
     * 当前 contentView
     */
    public View contentView;
    /**
     * Stays null until setSwitchListener is called; title clicks check for null before use.
     */
    public KeyboardViewController.SwitchKeyboardListener switchListener;
    /**
     * Target for all forwarded input; every forwarding method skips the event while this is null.
     */
    public VirtualKeyboardCall keyboardCallback;
    /**
     * Context from init, used by onTouch and by setKeyTrans to read key label strings.
     */
    private Context context2;
    private int contentViewId;
    private CustomCheckKeyView titleTabKey;
    private RelativeLayout titleBar;
    /**
     * Reused scratch list of leaf views, created on the first transparency event and cleared on
     * each later one.
     */
    private List<View> childViews;

    public BaseKeyboardLayout(Context context) {
        super(context);
        // Registering here and unregistering only in removeView means each layout stays subscribed
        // until removeView is called.
        EventBus.getDefault().register(this);
    }



    /**
     * Mouse press sent as down=true with the third flag false; onMouseUp sends the same with
     * down=false.
     */
    @Override
    public void onMouseDown(byte button) {
        if (keyboardCallback != null) {
            keyboardCallback.onMouse(true, button, false);
        }
    }

    @Override
    public void onMouseUp(byte button) {
        if (keyboardCallback != null) {
            keyboardCallback.onMouse(false, button, false);
        }
    }

    @Override
    public void onMouseScroll(byte direction) {
        if (keyboardCallback != null) {
            keyboardCallback.onMouseScroll(direction);
        }
    }

    /**
     * Key press sent as down=true with toggle flag false; onKeyUp mirrors it with down=false.
     */
    @Override
    public void onKeyDown(int keyCode) {
        if (keyboardCallback != null) {
            keyboardCallback.onKey(true, keyCode, false);
        }
    }

    @Override
    public void onKeyUp(int keyCode) {
        if (keyboardCallback != null) {
            keyboardCallback.onKey(false, keyCode, false);
        }
    }

    @Override
    public void setVirtualKeyboardCall(VirtualKeyboardCall call) {
        // The call is stored both in the superclass, used for rocker events, and here, used for
        // key and mouse events.
        super.setVirtualKeyboardCall(call);
        keyboardCallback = call;
    }

    /**
     * Toggle keys always pass down=false and carry their state in the third argument, so for
     * example a checked ctrl key arrives as onKey(false, ctrlCode, true).
     */
    @Override
    public void checkChanged(int keyCode, boolean checked) {
        if (keyboardCallback != null) {
            keyboardCallback.onKey(false, keyCode, checked);
        }
    }

    @Override
    public void checkChanged(byte button, boolean checked) {
        if (keyboardCallback != null) {
            keyboardCallback.onMouse(false, button, checked);
        }
    }

    /**
     * Wires the title bar that every layout resource must contain: Esc and Tab become key views
     * with the Esc background, the switch and exit buttons go to onClick, and the background area
     * goes to onTouch.
     */
    private void initTitleBar() {
        titleBar = contentView.findViewById(R.id.dl_virtual_keyboard_title);

        CustomCommonKeyView titleEscView = contentView.findViewById(R.id.dl_virtual_title_esc);
        BackgroundDrawables.setBackgroundAsEsc(titleEscView);
        titleEscView.setOnKeyViewListener(this);

        titleTabKey = contentView.findViewById(R.id.dl_virtual_title_tab);
        BackgroundDrawables.setBackgroundAsEsc(titleTabKey);
        titleTabKey.setOnKeyViewListener(this);
        contentView.findViewById(R.id.dl_virtual_title_siwtch).setOnClickListener(this);
        contentView.findViewById(R.id.dl_virtual_title_exit).setOnClickListener(this);
        contentView.findViewById(R.id.dl_virtual_keyboard_bg).setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        // The switch button only asks the listener to change keyboards; exit first hides the root
        // group and then notifies the listener, so the keyboard disappears even when no listener
        // is set.
        if (v.getId() == R.id.dl_virtual_title_siwtch) {
            if (switchListener != null) {
                switchListener.switchKeyboard();
            }
        } else if (v.getId() == R.id.dl_virtual_title_exit) {
            rootGroup.setVisibility(View.GONE);
            if (switchListener != null) {
                switchListener.exitKeyboard();
            }
        }
    }

    @Override
    public void init(Context context, ViewGroup parentView) {
        // contentViewId must already be set by the subclass. The layout is inflated only when
        // contentView is still null, so a second init reuses the first inflation and does not add
        // a duplicate.
        parentView.setVisibility(View.VISIBLE);
        this.context2 = context;
        rootGroup = parentView;
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(contentViewId, parentView, true);
        }
        initTitleBar();
    }

    @Override
    public void removeView() {
        // Children are removed from the last index down, so removing one does not shift the
        // indexes still to be visited.
        for (int i = rootGroup.getChildCount() - 1; i >= 0; i--) {
            rootGroup.removeView(rootGroup.getChildAt(i));
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setSwitchListener(KeyboardViewController.SwitchKeyboardListener listener) {
        switchListener = listener;
    }

    /**
     * titleTabKey is set in initTitleBar, so this works only after init.
     */
    public void setTitleTabVisibility(int visibility) {
        titleTabKey.setVisibility(visibility);
    }

    public void setContentViewId(int id) {
        contentViewId = id;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch goes to GameStreamActivity only when the init context is that activity, and
        // returning true consumes it either way.
        if (context2 instanceof GameStreamActivity) {
            ((GameStreamActivity) context2).onTouchEvent(event);
        }
        return true;
    }


    /**
     * Runs on the main thread for each posted TransparencyState. It flattens the views under
     * rootGroup and reapplies each key's background from its trimmed label, with a few labels in
     * specific subclasses getting the oval or Esc style instead of the default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setKeyTrans(TransparencyState transparencyState) {
        if (childViews == null) {
            childViews = new ArrayList<>();
        } else {
            childViews.clear();
        }

        collectChildViews(rootGroup);

        for (int i = 0; i < childViews.size(); i++) {
            View view = childViews.get(i);
            // CustomCommonKeyView is tested first; CheckBox is tested next and CustomMousekeyView
            // last, so each view gets the first branch that matches its type.
            if (view instanceof CustomCommonKeyView) {
                CustomCommonKeyView key = ((CustomCommonKeyView) view);
                String val = "";
                if (key.getText() != null) {
                    val = key.getText().toString().trim();
                }

                // Subclass plus label decide the shape. For example a Racing or Flycar space, ctrl
                // or shift key becomes oval, while the same ctrl label in another layout falls
                // through to key.setBackground.
                if (this instanceof DnfKeyboardLayout && val.contains(context2.getString(R.string.dl_keylabel_blank_space))) {
                    BackgroundDrawables.setBackgroundAsKeyOval(key);
                } else if ((this instanceof RacingKeyLayout || this instanceof FlycarKeyboardLayout) &&
                        (val.contains(context2.getString(R.string.dl_keylabel_blank_space)) || val.equalsIgnoreCase(context2.getString(R.string.dl_keylabel_ctrl)) || val.equalsIgnoreCase(context2.getString(R.string.dl_keylabel_shift)))) {
                    BackgroundDrawables.setBackgroundAsKeyOval(key);
                } else if (this instanceof ShouwangKeyLayout && (val.equalsIgnoreCase(context2.getString(R.string.dl_keylabel_shift)))) {
                    BackgroundDrawables.setBackgroundAsKeyOval(key);
                } else {
                    key.setBackground(val);
                }
            } else if (view instanceof CheckBox) {
                if (view instanceof CustomCheckKeyView) {
                    CustomCheckKeyView checkBox = (CustomCheckKeyView) view;
                    String val = "";
                    if (checkBox.getText() != null) {
                        val = checkBox.getText().toString().trim();
                    }
                    // The check keys use the same label rules as the subclasses' init; any other
                    // check key gets setBackground with both text and hint.
                    if (this instanceof MobaKeyLayout && context2.getString(R.string.dl_keylabel_tab).equalsIgnoreCase(val)) {
                        BackgroundDrawables.setBackgroundAsEsc(checkBox);
                    } else if (this instanceof FpsKeyboardLayout && context2.getString(R.string.dl_keylabel_ctrl).equalsIgnoreCase(val)) {
                        BackgroundDrawables.setBackgroundAsKeyOval(checkBox);
                    } else if (this instanceof ShouwangKeyLayout && (val.equalsIgnoreCase(context2.getString(R.string.dl_keylabel_ctrl)))) {
                        // 该布局的 ctrl 键保持原有背景
                    } else {
                        String hintStr = "";
                        if (checkBox.getHint() != null) {
                            hintStr = checkBox.getHint().toString().trim();
                        }
                        checkBox.setBackground(val,hintStr);
                    }

                } else {
                    CheckBox checkBox = (CheckBox) view;
                    String val = "";
                    if (checkBox.getText() != null) {
                        val = checkBox.getText().toString().trim();
                    }
                    // A plain CheckBox changes only in the survival layout when its label contains
                    // that text; in any other layout it keeps its background.
                    if (this instanceof SurvivalKeyLayout && val.contains("瞄准"))
                        BackgroundDrawables.setBackgroundAsKeyOval(checkBox);
                }


            } else if (view instanceof CustomMousekeyView) {
                CustomMousekeyView mouseView = (CustomMousekeyView) view;
                String val = "";
                if (mouseView.getText() != null) {
                    val = mouseView.getText().toString().trim();
                }
                String val2 = "";
                if (mouseView.getHint() != null) {
                    val2 = mouseView.getHint().toString().trim();
                }
                mouseView.setBackground( val,val2);
            } else if (view instanceof CustomMouseScrollView) {
                // 滚轮键不更换背景
            }
        }
    }

    /**
     * Depth-first walk that adds only non-group leaves. For example, a root holding a
     * RelativeLayout with two keys adds those two keys and no groups. A non-group root is added as
     * itself.
     */
    private void collectChildViews(View rootView) {
        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            for (int k = 0; k < viewGroup.getChildCount(); k++) {
                View childView = viewGroup.getChildAt(k);
                if (childView instanceof ViewGroup) {
                    collectChildViews((ViewGroup) childView);
                } else {
                    childViews.add(childView);
                }
            }
        } else {
            childViews.add(rootView);
        }
    }

}
