/*
 * Shows a narrowed queue-waiting window for a chosen product, filled with the queue number and the
 * user's VIP level. launchActivity starts it with the product name, service code and wait number
 * as extras. onCreate sizes the window, then binds the views, saves the product and code to
 * preferences, checks the web socket and asks the presenter to query by service code. The live
 * instance is kept in a static field, and showWaitNum and hideProgress let other code update the
 * number or shrink the window.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.bean.Products;
import com.lornelia.cloudpcsdk.cloudpc.presenter.HintPresenter;
import com.lornelia.cloudpcsdk.cloudpc.server.ServerContract;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.websocket.WebSocketUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.ActivityStack;

import java.util.List;

public class NewWaitActivity extends BActivity<ServerContract.ProductView, HintPresenter>
        implements View.OnClickListener, ServerContract.ProductView {
    private ImageView finishImage;
    private TextView gradeText;
    private TextView waitNumText;
    private Button rechargeButton;
    private View bottomLayout;
    /**
     * Set in onCreate to the most recently created instance; getServerList returns it.
     */
    public static Activity currentActivity;

    public static void launch(Context context, String productName, String serviceCode, String waitNum) {
        launchActivity(context, productName, serviceCode, waitNum);
    }

    /**
     * Asks ActivityStack to finish any activity named NewWaitActivity before starting a fresh one,
     * so a new launch replaces an old one rather than stacking on it.
     */
    public static void launchActivity(Context context, String productName, String serviceCode, String waitNum) {
        ActivityStack.getInstance().finishActivitiesByName("NewWaitActivity");
        Intent serverActivity = new Intent(context, NewWaitActivity.class);
        // These extra keys must match the ones showServerError reads back.
        serverActivity.putExtra("ProductName", productName);
        serverActivity.putExtra("ServiceCode", serviceCode);
        serverActivity.putExtra("UserNum", waitNum);
        context.startActivity(serverActivity);
    }

    @Override
    public void showProducts(List<Products> products) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_activity_new_wait);
        currentActivity = this;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        // Width is 75% of the display width; for example, 1080 px becomes 810, with the int cast
        // dropping any fraction.
        lp.width = (int) (d.getWidth() * 0.75);
        getWindow().setAttributes(lp);
        showServerError();
    }

    public static Activity getServerList() {
        return currentActivity;
    }


    private void showServerError() {
        finishImage = (ImageView) findViewById(R.id.wait_finish);
        gradeText = (TextView) findViewById(R.id.vip_grade);
        waitNumText = (TextView) findViewById(R.id.wait_num);
        rechargeButton = (Button) findViewById(R.id.vip_rechange);
        bottomLayout = findViewById(R.id.bottom_layout);

        finishImage.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        // A negative top margin equal to the px140 dimension pulls the bottom layout up so it
        // overlaps the view above it.
        parentParams.setMargins(0, -(int) getResources().getDimension(R.dimen.px140), 0, 0);
        bottomLayout.setLayoutParams(parentParams);

        FrameLayout f = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        // When the content frame holds two or more children, only the FrameLayout children stay
        // visible and all others are hidden; with fewer children nothing changes.
        if (f.getChildCount() >= 2) {
            for (int i = 0; i < f.getChildCount(); i++) {
                if (f.getChildAt(i) instanceof FrameLayout) {
                    f.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    f.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }

        String product = getIntent().getStringExtra("ProductName");
        String code = getIntent().getStringExtra("ServiceCode");
        String waitNum = getIntent().getStringExtra("UserNum");

        // Product and service code are stored under Wait_ keys, so they remain readable from
        // preferences after this screen is gone.
        PrefsHelper.put(this, "Wait_ProductName", product);
        PrefsHelper.put(this, "Wait_ServiceCode", code);
        // An empty or missing wait number leaves the layout's default text in place.
        if (!TextUtils.isEmpty(waitNum)) {
            waitNumText.setText(waitNum);
        }

        gradeText.setText("VIP" + UserSession.getVip());

        WebSocketUtil.checkIsConnect();
        presenter.queryByServiceCode(code);
    }

    public void showWaitNum(String num) {
        waitNumText.setText(num);
    }

    public void hideProgress() {

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Shrinking the window to 1x1 px hides it from view while the activity stays alive.
        lp.width = 1;
        lp.height = 1;

        getWindow().setAttributes(lp);

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations drops the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        // The close image always finishes; the recharge button finishes only after notifying the
        // common callback, and with no callback set, or for any other view, the click is ignored.
        if (v.getId() != R.id.wait_finish) {
            if (v.getId() != R.id.vip_rechange || DLConfig.Helper.getInstance().getCommonCallBack() == null) {
                return;
            }
            String rechargeStr = "排队页面充值";
            DLConfig.Helper.getInstance().getCommonCallBack().onResult(DLPcCallBack.CommonCallBack.STATUS_RECHARGE, rechargeStr);
        }
        finish();
    }
}
