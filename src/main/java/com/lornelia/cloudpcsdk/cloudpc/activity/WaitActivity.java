/*
 * Queue-waiting screen for a service. It shows the product name, waiting-user count, VIP level and
 * a recharge hint taken from intent extras and stored settings. It saves the product name and
 * service code to PrefsHelper, checks the WebSocket connection and asks the presenter to load
 * recommendations for the service code. onProductsLoaded then hides the recommendation section and
 * moves focus to the title bar. Recommendation taps open ServiceInfoActivity for the tapped
 * product. The charge and recharge buttons either broadcast ServiceInfoActivity's charge action or
 * report STATUS_RECHARGE to the registered common callback.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornelia.base.db.SPController;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.contract.CloudPcContract;
import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.bean.Products;
import com.lornelia.cloudpcsdk.cloudpc.presenter.WaitPresenter;
import com.lornelia.cloudpcsdk.cloudpc.utils.ClickThrottle;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.websocket.WebSocketUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.view.TitleBar;
import com.lornelia.cloudpcsdk.sunmoonlib.view.listener.RecommendListeners;

import java.util.List;

public class WaitActivity extends BActivity<CloudPcContract.WaitView, WaitPresenter>
        implements View.OnClickListener, CloudPcContract.WaitView, RecommendListeners.RecommendItemListener {

    private TextView productNameTv;
    private TextView userNumTv;
    private TextView vipTv;
    private TitleBar titleBar;
    private RecyclerView recycView;
    private View recommendLayout;
    /**
     * Format string whose placeholder is filled with the UserNum intent extra.
     */
    private String userNumFormat;
    private TextView rechargeHintTv;    //  充值提示


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_activity_wait);
        // setupData does all setup, so views are bound before any extra is read.
        setupData();

    }

    private void setupData() {
        // Views must be bound first, because the lines below write into them.
        initViews();
        userNumFormat = getstring(R.string.dl_product_wait_userNum);
        String productName = getIntent().getStringExtra("ProductName");
        String serviceCode = getIntent().getStringExtra("ServiceCode");
        // These PrefsHelper keys outlive this screen; the chooseOther click reads "Wait_ServiceCode"
        // back from them.
        PrefsHelper.put(this, "Wait_ProductName", productName);
        PrefsHelper.put(this, "Wait_ServiceCode", serviceCode);
        productNameTv.setText(productName);
        userNumTv.setText(String.format(userNumFormat, getIntent().getStringExtra("UserNum")));
        vipTv.setText("VIP" + UserSession.getVipLevel());
        // The hint is formatted with the currency stored under key_sdk_payment_currency, or ""
        // when none is set.
        rechargeHintTv.setText(String.format(getString(R.string.dl_wait_hint1),
                SPController.getInstance().getString("key_sdk_payment_currency", "")));
        WebSocketUtil.checkIsConnect();
        // The presenter's result comes back through onProductsLoaded.
        mPresenter.loadRecommend(serviceCode);
    }

    private void initViews() {
        productNameTv = (TextView) findViewById(R.id.gameWaitAct_waitHint_ProductName);
        recommendLayout = findViewById(R.id.gameWaitAct_recommendservice_layout);
        recycView =  findViewById(R.id.gameWaitAct_RecyclerView);
        userNumTv = (TextView) findViewById(R.id.gameWaitAct_waitHint_userNum);
        vipTv = (TextView) findViewById(R.id.gameWaitAct_waitHint_Vip);
        titleBar = (TitleBar) findViewById(R.id.gameWaitAct_TitleBar);
        rechargeHintTv = (TextView) findViewById(R.id.dl_waitActivity_rechargeTextView);
        findViewById(R.id.gameWaitAct_charge).setOnClickListener(this);
        findViewById(R.id.gameWaitAct_btn_charge).setOnClickListener(this);
        findViewById(R.id.gameWaitAct_chooseOther).setOnClickListener(this);
    }


    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        if (ClickThrottle.isFastClick()) return;
        // Only item views that carry a tag open a service. The tag is cast to Products, so a tag
        // of any other type throws ClassCastException.
        if (itemView.getTag() != null) {
            ServiceInfoActivity.startActivity(this, ((Products) itemView.getTag()).getProductcode());
        }
    }

    @Override
    public void onProductsLoaded(List<Products> datas) {
        // Hides the recommendation section whatever list arrives, even a non-empty one.
        recommendLayout.setVisibility(View.GONE);
        titleBar.requestFocus();
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) return;
        if (view.getId() == R.id.gameWaitAct_charge) {
            // Implicit broadcast of ServiceInfoActivity.Action_Charge; receivers registered for
            // that action get it.
            sendBroadcast(new Intent(ServiceInfoActivity.Action_Charge));
        } else if (view.getId() == R.id.gameWaitAct_btn_charge) {
            // The common callback is optional, and the null check keeps this tap from throwing
            // when none is registered.
            if (DLConfig.Helper.getInstance().getCommonCallBack() != null) {
                DLConfig.Helper.getInstance().getCommonCallBack().onResult(DLPcCallBack.CommonCallBack.STATUS_RECHARGE, "");
            }
        } else if (view.getId() == R.id.gameWaitAct_chooseOther) {
            String serviceCode = (String) PrefsHelper.get(this, "Wait_ServiceCode", "");
        }
    }


}
