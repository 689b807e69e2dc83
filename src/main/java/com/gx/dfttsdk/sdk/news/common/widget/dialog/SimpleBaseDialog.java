/*
 * Base dialog whose onCreate builds the view and sets up the window in a fixed order. The order is
 * createView, else createContentView, else an empty View, then setContentView,
 * onContentViewCreated, the base sizing, setupWindow, initDialog, setupViews and initListeners.
 * Subclasses override only the hooks they need. Width share and gravity are read only in onCreate,
 * so setters called after the first show do not move or resize the window.
 */
package com.gx.dfttsdk.sdk.news.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the SDK's dialogs: the subclass gives its view ({@link #createView()} or
 * {@link #createContentView()}), then sets up the window ({@link #setupWindow}) and its views
 * ({@link #initDialog()}, {@link #setupViews()}); the dialog takes the given share of the screen
 * width and sits at the given gravity.
 */
public class SimpleBaseDialog<T extends SimpleBaseDialog<T>> extends Dialog {

    /**
     * Kept for dp2px and the display metrics, and for the fallback empty view.
     */
    protected Context context;
    /**
     * Default 0.8: on a 1080 px wide screen the dialog is 864 px wide.
     */
    private float widthRatio = 0.8f;
    private int gravity = Gravity.CENTER;
    private View contentView;

    public SimpleBaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The unchecked cast lets setters return the subclass type, so chains keep the subclass's own
     * methods.
     */
    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    /** The dialog's view; null to use {@link #createContentView()}. */
    public View createView() {
        return null;
    }

    public View createContentView() {
        return null;
    }

    public void onContentViewCreated(View view) {
    }

    public void setupWindow(View view) {
    }

    public void initDialog() {
    }

    public void setupViews() {
    }

    public void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = createView();
        if (contentView == null) {
            contentView = createContentView();
        }
        // The empty view keeps setContentView from getting null when a subclass gives no view.
        if (contentView == null) {
            contentView = new View(context);
        }
        setContentView(contentView);
        onContentViewCreated(contentView);
        // Base sizing runs first, so a subclass's setupWindow can override width, gravity or
        // position.
        applyWindow();
        setupWindow(contentView);
        initDialog();
        setupViews();
        initListeners();
    }

    private void applyWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * widthRatio);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        window.setAttributes(lp);
    }

    /** Share (0-1) of the screen width the dialog takes. */
    public T setWidthRatio(float ratio) {
        this.widthRatio = ratio;
        return self();
    }

    /** Same as {@link #setWidthRatio(float)}. */
    public T setWidthScale(float scale) {
        return setWidthRatio(scale);
    }

    /** Same as {@link #setWidthRatio(float)}. */
    public T widthScale(float scale) {
        return setWidthRatio(scale);
    }

    public T setGravity(int gravity) {
        this.gravity = gravity;
        return self();
    }

    public int getGravity() {
        return gravity;
    }

    public int dp2px(float dp) {
        // Adding 0.5 rounds to nearest, so 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The view with the id under the root. */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(View root, int id) {
        return root == null ? null : (V) root.findViewById(id);
    }
}
