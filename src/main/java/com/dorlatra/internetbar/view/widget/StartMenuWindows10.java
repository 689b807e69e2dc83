/*
 * Inflates the menu layout once into a focusable popup and handles all four entries in onClick.
 * show toggles the popup and stores the presenter that the configuration entry needs, so show must
 * run before any click. Configuration and exit work without a login, while the user and recharge
 * entries first send a logged-out user to the login screen.
 */
package com.dorlatra.internetbar.view.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.presenter.HomePresenter;
import com.dorlatra.internetbar.task.MasterActivity;
import com.dorlatra.internetbar.ui.activity.LoginActivity;
import com.dorlatra.internetbar.ui.activity.RechargeActivity;
import com.dorlatra.internetbar.utils.AppHelper;

/**
 * The desk's start menu: a panel over the task bar with the user and task centre, recharge, the
 * cloud-PC configuration and exit.
 */
public class StartMenuWindows10 implements View.OnClickListener {

    private final Activity activity;
    private final PopupWindow popup;
    /**
     * Set by show, not by the constructor; onClick uses it for the configuration entry.
     */
    private HomePresenter presenter;

    public StartMenuWindows10(Activity activity) {
        this.activity = activity;
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_start_menu, null);
        content.findViewById(R.id.tv_menu_user).setOnClickListener(this);
        content.findViewById(R.id.tv_menu_recharge).setOnClickListener(this);
        content.findViewById(R.id.tv_menu_config).setOnClickListener(this);
        content.findViewById(R.id.tv_menu_exit).setOnClickListener(this);
        // The last argument makes the popup focusable, so it takes key events while open.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background lets outside touches dismiss the popup without drawing a frame
        // of its own.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
    }

    /**
     * Opens the menu above the task bar, or closes it when it is open.
     */
    public void show(RelativeLayout bottomBar, HomePresenter presenter) {
        // Stored before the toggle, so even a call that closes the menu updates the presenter.
        this.presenter = presenter;
        if (popup.isShowing()) {
            popup.dismiss();
            return;
        }
        // Anchored to the window's bottom-start corner and lifted by the bar's height, so the menu
        // sits right on the task bar: with a 48 px bar, its bottom edge is 48 px above the bottom
        // of the screen.
        popup.showAtLocation(bottomBar, Gravity.BOTTOM | Gravity.START, 0, bottomBar.getHeight());
    }

    @Override
    public void onClick(View view) {
        // Closed first, so the menu is gone whichever entry was chosen, including when a new
        // screen starts.
        popup.dismiss();
        int id = view.getId();
        if (id == R.id.tv_menu_config) {
            presenter.showConfigDialog();
        } else if (id == R.id.tv_menu_exit) {
            activity.finish();
        } else if (!AppHelper.isLoggedIn()) {
            AppHelper.startActivity(activity, LoginActivity.class);
        } else if (id == R.id.tv_menu_user) {
            AppHelper.startActivity(activity, MasterActivity.class);
        } else if (id == R.id.tv_menu_recharge) {
            AppHelper.startActivity(activity, RechargeActivity.class);
        }
    }
}
