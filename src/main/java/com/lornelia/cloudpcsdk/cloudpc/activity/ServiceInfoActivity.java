/*
 * Shows the details of one cloud PC service and sends button and list taps to presenter actions.
 * The details are loaded through the presenter for the product code passed in the launch intent.
 * The view methods setServiceInfo and showErrPageView either fill the screen from a ServiceInfo or
 * show an error page, whose button reloads the same code. setServiceInfo also stores the service
 * code, roll_over state and pop-up info that the getters and changeBuyBtnState read later, so
 * those fields stay null until it runs. When launched with the wait-success extra, onCreate also
 * reloads the code saved under Wait_ProductCode and shows a success or time-out dialog built from
 * WebSocketUtil state.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.contract.CloudPcContract;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfoAd;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfoFun;
import com.lornelia.cloudpcsdk.cloudpc.presenter.ServiceInfoActivityP;
import com.lornelia.cloudpcsdk.cloudpc.utils.ClickThrottle;
import com.lornelia.cloudpcsdk.cloudpc.utils.GlideUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.websocket.WebSocketUtil;
import com.lornelia.cloudpcsdk.cloudpc.wiget.adapter.ServiceFunAdapter;
import com.lornelia.cloudpcsdk.cloudpc.wiget.adapter.ServiceImageAdapter;
import com.lornelia.cloudpcsdk.sunmoonlib.util.ActivityTracker;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.view.TitleBar;
import com.lornelia.cloudpcsdk.sunmoonlib.view.listener.ItemClickListeners;

public class ServiceInfoActivity extends BActivity<CloudPcContract.ServiceInfoView,ServiceInfoActivityP>
        implements View.OnClickListener, CloudPcContract.ServiceInfoView, ItemClickListeners.ItemClickListener {

    /**
     * Broadcast action that WaitActivity sends from its charge button.
     */
    public static final String Action_Charge = "AppReceiver_Action_ReCharge";
    /**
     * Intent extra key for the product code; it is private, so the static start helpers below are
     * what put it into the intent.
     */
    private static final String ProductCode_Key = "ProductCode_Key";
    /**
     * Only whether this extra is present matters: doWaitSucc compares it with null and never uses
     * its value.
     */
    public static final String Key_WaitSuccFlag = "WaitSuccFlag";
    private TitleBar mTitleBar;
    private ImageView mMainImgView;
    private TextView mMainNameTv;
    private TextView mIntroduceTv;
    private TextView mContentTv;
    private TextView mBuyBtn;
    private View mMealManageBtn;
    private View mAddService;
    private RecyclerView mRecycView;
    private ServiceImageAdapter mRVAdapter;
    private ServiceFunAdapter mLVAdapter;
    private ListView mListView;
    private String mServiceCode;
    private String mBtnShowState;//服务信息里的roll_over字段，决定“去购买”和“套餐管理”按钮的显示
    /**
     * Buy-button text for roll_over state "2", resolved once in initView so changeBuyBtnState can
     * reuse it.
     */
    private String mNewMealStr;
    private View mRightBtnll;
    private View mAllBtnsll;

    private ServiceInfoAd mServiceInfoAd;
    private View mErrPageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_activity_serviceinfo);
        initView();
        // Hidden from the start, and no method here makes it visible again, so its click branch
        // only runs if other code shows the view.
        mAddService.setVisibility(View.GONE);

        mRVAdapter = new ServiceImageAdapter(this, mRecycView);
        // The image carousel is built without auto-play.
        mRVAdapter.setAutoPlay(false);
        mLVAdapter = new ServiceFunAdapter(this, this);
        mListView.setAdapter(mLVAdapter);
        // getStringExtra returns null when the extra is absent, so a launch without a product code
        // passes null to the presenter.
        mPresenter.loadServiceInfo(getIntent().getStringExtra(ProductCode_Key));

        // Runs after the first load, so a wait-success launch issues two loads: one for the
        // intent's code and one for the saved code.
        doWaitSucc();
    }

    /**
     * 排队成功时重新加载服务信息并弹出提示
     */
    private void doWaitSucc() {
        String stringExtra = getIntent().getStringExtra(Key_WaitSuccFlag);
        LogUtil.debug("ming","homeAct waitSuc:"+stringExtra);
        // Both conditions are needed: the intent must carry the flag and WebSocketUtil must still
        // hold wait-success data, otherwise nothing extra happens.
        if (stringExtra != null && WebSocketUtil.getWaitSucData() != null) {//排队成功
            // Falls back to "" when no code has been saved.
            String lastCode = (String) PrefsHelper.get(this, "Wait_ProductCode", "");
            mPresenter.loadServiceInfo(lastCode);
            // With the notify flag set, the success dialog gets the wait data and the current time
            // value; otherwise only the product code goes to the time-out dialog.
            if (WebSocketUtil.getWaitSucNofifyFlag()) {
                showWaitSuccDialg(WebSocketUtil.getWaitSucData(), WebSocketUtil.getNowTimeValue());
            } else {
                showTimeOutDialg(WebSocketUtil.getWaitSucData().getProductcode());
            }
        }
    }

    private void initView() {
        mRecycView = (RecyclerView) findViewById(R.id.serviceInfoAct_RecyclerView);
        mMainImgView =  findViewById(R.id.serviceInfoAct_img);
        mTitleBar =  findViewById(R.id.serviceInfoAct_TitleBar);
        mMainNameTv =  findViewById(R.id.serviceInfoAct_mainName);
        mIntroduceTv =  findViewById(R.id.serviceInfoAct_introduce);
        mContentTv =  findViewById(R.id.serviceInfoAct_content);
        mAddService =  findViewById(R.id.serviceInfoAct_addService);
        mBuyBtn = (TextView) findViewById(R.id.serviceInfoAct_buy);
        mMealManageBtn = findViewById(R.id.serviceInfoAct_mealManage);
        mRightBtnll = findViewById(R.id.serviceInfoAct_rightBtns_ll);
        mAllBtnsll = findViewById(R.id.serviceInfoAct_btns);
        mListView = (ListView) findViewById(R.id.serviceInfoAct_listview);

        mErrPageView = findViewById(R.id.serviceInfoAct_errpage_layout);

        mNewMealStr = getstring(R.string.dl_newMeal);

        mBuyBtn.setOnClickListener(this);
        mAddService.setOnClickListener(this);
        mMealManageBtn.setOnClickListener(this);
        findViewById(R.id.serviceInfoAct_connect).setOnClickListener(this);
        findViewById(R.id.serviceInfoAct_errpage_btn).setOnClickListener(this);
    }

    @Override
    public String getServiceCode() {
        // Null until setServiceInfo has run.
        return mServiceCode;
    }

    @Override
    public String getServiceName() {
        // Returns whatever the title bar shows: the service name after setServiceInfo, or the
        // generic cloud PC title after showErrPageView.
        return mTitleBar.getTitle();
    }

    @Override
    public ServiceInfoAd getServiceInfoAd() {
        return mServiceInfoAd;
    }

    /**
     * Records the screen in ActivityTracker before launching. No flags are added, so ctx must be
     * an Activity, because Android requires FLAG_ACTIVITY_NEW_TASK when starting from another kind
     * of context.
     */
    public static void startActivity(Context ctx, String productCode) {
        ActivityTracker.getInstance().push("ServiceInfoActivity");
        Intent intent = new Intent(ctx, ServiceInfoActivity.class);
        intent.putExtra(ProductCode_Key, productCode);
        ctx.startActivity(intent);
    }

    /**
     * Delegates to the three-argument startActivity, so launches through it always get
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context ctx, String productCode, boolean fromNoti) {
        startActivity(ctx, productCode, fromNoti);
    }

    public static void startActivity(Context ctx, String productCode,boolean fromNoti) {
        ActivityTracker.getInstance().push("ServiceInfoActivity");
        Intent intent = new Intent(ctx, ServiceInfoActivity.class);
        intent.putExtra(ProductCode_Key, productCode);
        // NEW_TASK lets this overload start the screen from a non-Activity context, such as an
        // application or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Drops taps that ClickThrottle counts as too fast, so a double tap cannot fire two presenter
        // actions.
        if (ClickThrottle.isFastClick()) return;
        if (view.getId() == R.id.serviceInfoAct_buy) {
            mPresenter.showServiceDialog();
        } else if (view.getId() == R.id.serviceInfoAct_mealManage) {//套餐管理
            mPresenter.checkVisitorLogin();
        } else if (view.getId() == R.id.serviceInfoAct_addService) {
            mPresenter.addService();
        } else if (view.getId() == R.id.serviceInfoAct_connect) {//联系我们
            mPresenter.checkUpdateAndConnect();
        } else if (view.getId() == R.id.serviceInfoAct_errpage_btn) {
            // Retry reloads the intent's product code, not the code saved for the wait-success
            // path.
            mPresenter.loadServiceInfo(getIntent().getStringExtra(ProductCode_Key));
        }
    }

    public void experience(String productCode) {
    }

    @Override
    public void onClick(View view, int pos) {
        if (ClickThrottle.isFastClick()) return;
        // Accepts only 0..size-1; with three items, positions 0 to 2 pass. An empty list gives an
        // upper bound of -1, so every position is rejected.
        if (pos < 0 || pos > mLVAdapter.getData().size() - 1) return;
        ServiceInfoFun serviceInfoFun = mLVAdapter.getData().get(pos);
        if (serviceInfoFun == null) return;
        // Only click_type "2" with click_url "kefuActivity" does anything; type "1" and any other
        // value are ignored.
        if (!"1".equals(serviceInfoFun.getClick_type())) {
            if ("2".equals(serviceInfoFun.getClick_type())) {
                String click_url = serviceInfoFun.getClick_url();
                if ("kefuActivity".equals(click_url)) {//在线客服
                    mPresenter.notifyCommonCallback();
                }
            }
        }
    }

    public void changeBuyBtnState() {
        // roll_over "1" hides the buy button; "2" shows it with the new-meal text. Both cases then
        // reveal meal management.
        if ("1".equals(mBtnShowState)) {
            mBuyBtn.setVisibility(View.GONE);
        } else if ("2".equals(mBtnShowState)) {
            mBuyBtn.setText(mNewMealStr);
            mBuyBtn.setVisibility(View.VISIBLE);
        } else {
            // Any other value, including null, returns before the meal-management line, so both
            // buttons stay as they were.
            return;
        }
        mMealManageBtn.setVisibility(View.VISIBLE);
    }


    @Override
    public void setServiceInfo(ServiceInfo serviceInfo) {
        mErrPageView.setVisibility(View.GONE);
        mAllBtnsll.setVisibility(View.VISIBLE);
        // The trailing 5 is passed through to GlideUtil as given.
        GlideUtil.load(this, mMainImgView, serviceInfo.getPic_service_main(), 5);
        mTitleBar.setTitle(serviceInfo.getName());
        mRVAdapter.setData(serviceInfo.getPic_service_info());

        mMainNameTv.setText(serviceInfo.getName());
        mIntroduceTv.setText(serviceInfo.getIntro());
        mContentTv.setText(serviceInfo.getDesc());
        mBtnShowState = serviceInfo.getRoll_over();
        mServiceCode = serviceInfo.getService_code();
        // Buying is only possible when the service has at least one entry in getInfo(); only then
        // is that list handed to showMealList.
        if (serviceInfo.getInfo() == null || serviceInfo.getInfo().size() == 0) {
            mBuyBtn.setEnabled(false);
        } else {
            mBuyBtn.setEnabled(true);
            mPresenter.showMealList(serviceInfo.getInfo());
        }
        // All three button views are hidden on every load, whatever roll_over says;
        // changeBuyBtnState is what can show the buy and meal buttons again.
        mBuyBtn.setVisibility(View.GONE);
        mMealManageBtn.setVisibility(View.GONE);
        mRightBtnll.setVisibility(View.GONE);

        // The feature list shows only when getProductFunc() has items, and the adapter keeps its
        // old data when it does not.
        if (serviceInfo.getProductFunc() == null || serviceInfo.getProductFunc().size() == 0) {
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mLVAdapter.setData(serviceInfo.getProductFunc());
        }
        // Stored so getServiceInfoAd can return it later.
        mServiceInfoAd = serviceInfo.getPopUpInfo();
    }

    @Override
    public void showErrPageView() {
        // The content views are not hidden here; the next successful setServiceInfo hides this
        // page again.
        mErrPageView.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(getString(R.string.dl_homeact_cloudpc));
    }
}
