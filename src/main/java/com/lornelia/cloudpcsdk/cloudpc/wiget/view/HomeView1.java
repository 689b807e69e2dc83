/*
 * Builds an alternative home screen in a RelativeLayout. It has a user header with balance, VIP
 * grade and usage time, two tabs that swap a game layout and a used layout, and two product grids
 * for often-used and recommended services. Buttons open the charge, settings, help, network-test
 * and service-list pages through CloudpcSdkProvider. The constructor inflates and wires every
 * view, then attaches a HomePresenter and asks it for all data, which arrives through the
 * Contract.IHomeActivityView setters. The firstLoad flag links onClick and onResume: after the
 * first accepted click, each onResume asks the presenter again for often-used services, user
 * details and usage time.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.activity.NewSettingActivity;
import com.lornelia.cloudpcsdk.cloudpc.bean.AdBanner;
import com.lornelia.cloudpcsdk.cloudpc.bean.AdText;
import com.lornelia.cloudpcsdk.cloudpc.bean.CheckUserData;
import com.lornelia.cloudpcsdk.cloudpc.bean.KindsData;
import com.lornelia.cloudpcsdk.cloudpc.bean.Products;
import com.lornelia.cloudpcsdk.cloudpc.bean.UsedTimeLen;
import com.lornelia.cloudpcsdk.cloudpc.iview.Contract;
import com.lornelia.cloudpcsdk.cloudpc.presenter.HomePresenter;
import com.lornelia.cloudpcsdk.cloudpc.utils.ClickThrottle;
import com.lornelia.cloudpcsdk.cloudpc.utils.GlideUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp.CloudpcSdkProvider;
import com.lornelia.cloudpcsdk.sunmoonlib.view.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeView1 extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener, Contract.IHomeActivityView {

    private View gameLayout;
    private View usedLayout;

    private CheckBox gameCheckBox;
    private CheckBox usedCheckBox;

    private View chargeView;
    private View authorityView;

    private TextView userVip;
    private TextView userName;
    private ImageView userImg;

    private TextView yundouText;

    private View usedTimeLayout;

    private TextView allTimeText;
    private TextView todayTimeText;

    private GridView usedGridView;
    private ProductAdapter usedAdapter;

    private GridView recommendGridView;
    private ProductAdapter recommendAdapter;

    private View userInfoLayout;

    private HomePresenter presenter;

    public HomeView1(Context context) {
        this(context, null);
    }

    public HomeView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews runs before the presenter is attached, so every view and adapter its setters touch
     * already exists.
     */
    public HomeView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        presenter = new HomePresenter();
        presenter.attachView(this);
        presenter.requestAllData();
    }

    /**
     * A resource id of 0 gives an empty string instead of a resource lookup; the String.format
     * calls below then format "" and produce "".
     */
    private String getStringOrEmpty(int resId) {
        return resId == 0 ? "" : getResources().getString(resId);
    }

    private void initViews() {
        inflate(getContext(), R.layout.dl_view_homeview1, this);
        gameLayout = findViewById(R.id.dl_homeView_gameLayout);
        usedLayout = findViewById(R.id.dl_homeView_usedLayout);

        gameCheckBox = (CheckBox) findViewById(R.id.dl_homeView_tab_gameCheckBox);
        usedCheckBox = (CheckBox) findViewById(R.id.dl_homeView_tab_usedCheckBox);

        chargeView = findViewById(R.id.dl_homeView_charge);
        authorityView = findViewById(R.id.dl_homeView_getAuthority);
        userVip = (TextView) findViewById(R.id.dl_homeView_userVip);
        userImg = (ImageView) findViewById(R.id.dl_homeView_userImg);
        userName = (TextView) findViewById(R.id.dl_homeView_userName);
        yundouText = (TextView) findViewById(R.id.dl_homeView_yundou);
        usedTimeLayout = findViewById(R.id.dl_homeView_usedTimeLayout);
        allTimeText = (TextView) findViewById(R.id.dl_homeView_all_timeLen);
        todayTimeText = (TextView) findViewById(R.id.dl_homeView_today_timeLen);

        userInfoLayout = findViewById(R.id.dl_homeView_UserInfoRelativeLayout);

        // Every listed button shares onClick, which branches on the view id.
        findViewById(R.id.dl_homeView_charge).setOnClickListener(this);
        findViewById(R.id.dl_homeView_userImg).setOnClickListener(this);
        findViewById(R.id.dl_homeView_setting).setOnClickListener(this);
        findViewById(R.id.dl_homeView_helpBtn).setOnClickListener(this);
        findViewById(R.id.dl_homeView_tab_game).setOnClickListener(this);
        findViewById(R.id.dl_homeView_tab_used).setOnClickListener(this);
        findViewById(R.id.dl_homeView_testNetBtn).setOnClickListener(this);
        findViewById(R.id.dl_homeView_kinds_tiyan).setOnClickListener(this);
        findViewById(R.id.dl_homeView_kinds_gaopei).setOnClickListener(this);
        findViewById(R.id.dl_homeView_getAuthority).setOnClickListener(this);
        findViewById(R.id.dl_homeView_kinds_biaopei).setOnClickListener(this);

        usedAdapter = new ProductAdapter(getContext());
        usedGridView = (GridView) findViewById(R.id.dl_homeView_usedGridView);
        usedGridView.setAdapter(usedAdapter);

        recommendAdapter = new ProductAdapter(getContext());
        recommendGridView = (GridView) findViewById(R.id.dl_homeView_servicecommendGridView);
        recommendGridView.setAdapter(recommendAdapter);

        usedGridView.setOnItemClickListener(this);
        // The recommend grid is made unfocusable; both grids send item taps to onItemClick, which
        // tells them apart by parent.
        recommendGridView.setFocusable(false);
        recommendGridView.setOnItemClickListener(this);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void onClick(View v) {
        // Throttled taps return before anything changes, including firstLoad.
        if (ClickThrottle.isFastClick()) return;

        // Any accepted tap clears firstLoad, and nothing else here clears it, so onResume
        // refreshes nothing until the user has tapped one of these buttons.
        firstLoad = false;
        if (v.getId() == R.id.dl_homeView_userImg) {
            // Only visitor sessions, as reported by UserSession.getUserType, are sent to login;
            // for any other user a tap on the avatar does nothing.
            boolean isVisitor = "visitor".equals(UserSession.getUserType());
            if (isVisitor) {
                CloudpcSdkProvider.toLogin(getContext());
            }
        } else if (v.getId() == R.id.dl_homeView_tab_game) {
            usedCheckBox.setChecked(false);
            gameCheckBox.setChecked(true);
            usedLayout.setVisibility(View.GONE);
            gameLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.dl_homeView_tab_used) {
            gameCheckBox.setChecked(false);
            usedCheckBox.setChecked(true);
            gameLayout.setVisibility(View.GONE);
            usedLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.dl_homeView_charge) {
            CloudpcSdkProvider.toChargePage(getContext());
        } else if (v.getId() == R.id.dl_homeView_getAuthority) {
            CloudpcSdkProvider.toPreSellPage(getContext());
        } else if (v.getId() == R.id.dl_homeView_setting) {
            getContext().startActivity(new Intent(getContext(), NewSettingActivity.class));
        } else if (v.getId() == R.id.dl_homeView_testNetBtn) {
            CloudpcSdkProvider.toTestNetDelayPage(getContext());
        } else if (v.getId() == R.id.dl_homeView_kinds_tiyan) {
            CloudpcSdkProvider.toServiceListPage(getContext(), "SHOPSERVICE8",true);
        } else if (v.getId() == R.id.dl_homeView_kinds_biaopei) {
            CloudpcSdkProvider.toServiceListPage(getContext(), "SHOPSERVICE1",true);
        } else if (v.getId() == R.id.dl_homeView_kinds_gaopei) {
            CloudpcSdkProvider.toServiceListPage(getContext(), "SHOPSERVICE9",true);
        }else if (v.getId() == R.id.dl_homeView_helpBtn){
            CloudpcSdkProvider.toServiceCenterPage(getContext());
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // A configuration change always returns the view to the game tab, whichever tab was
        // showing.
        super.onConfigurationChanged(newConfig);
        usedCheckBox.setChecked(false);
        gameCheckBox.setChecked(true);
        usedLayout.setVisibility(View.GONE);
        gameLayout.setVisibility(View.VISIBLE);
    }

    private boolean firstLoad = true;

    public void onResume() {
        // Skipped while firstLoad is still true; see onClick.
        if (!firstLoad) {
            presenter.getOfenUsedService();
            presenter.getUserDetailInfo();
            presenter.getUsedTimeLen();
        }
    }

    public void setUserInfoViewVisible(boolean visibility) {
        // true means VISIBLE and false means GONE for the whole user-info block.
        userInfoLayout.setVisibility(visibility ? VISIBLE : GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Products product;
        // The recommend grid reads from recommendAdapter, and any other parent reads from
        // usedAdapter. A null product opens nothing.
        if (parent.equals(recommendGridView)) {
            product = (Products) recommendAdapter.getData(position);
        } else {
            product = (Products) usedAdapter.getData(position);
        }
        if (product != null) {
            CloudpcSdkProvider.toServiceInfoPage(getContext(), product.getProductcode(),true);
        }
    }

    @Override
    public void setAdBannerData(List<AdBanner> banners) {

    }

    @Override
    public void setAdTextData(List<AdText> texts) {

    }

    @Override
    public void setOfenUsedProducts(List<Products> products) {
        // A null list is ignored, so the grid keeps showing its previous items.
        if (products != null) {
            usedAdapter.setDatas(products);
        }

    }

    @Override
    public void setRecommendServiceData(List<String> dataTypes, List<List<Products>> servicesList) {
        if (servicesList != null) {
            // All pages are flattened in order into one list for the single recommend grid; for
            // example, pages [A, B] and [C] become [A, B, C].
            List<Products> list = new ArrayList<>();
            for (List<Products> data : servicesList) {
                list.addAll(data);
            }
            recommendAdapter.setDatas(list);
        }
    }

    @Override
    public void setServiceKindsData(KindsData data) {

    }

    @Override
    public void setUsedTimeLen(UsedTimeLen.TimeInfo info) {
        // These defaults cover a null info: today's time is the integer 0 and the total is the
        // string "0", each passed as the format argument of its string resource.
        int todayTime = 0;
        String allTime = "0";
        if (info != null) {
            todayTime = info.getTodayUseTime();
            allTime = info.getUseTime();
        }
        todayTimeText.setText(String.format(getStringOrEmpty(R.string.dl_sdk_today_time), todayTime));
        allTimeText.setText(String.format(getStringOrEmpty(R.string.dl_sdk_all_time), allTime));
    }

    @Override
    public void setUserDetailInfo(CheckUserData data) {
        // A null result, or one without user info, falls back to guest defaults: zero balance and
        // VIP grade, the not-logged-in name and the visitor image. In that case the charge and
        // get-authority buttons keep their current visibility.
        if (data != null && data.getInfo() != null) {
            yundouText.setText(String.format(getStringOrEmpty(R.string.dl_sdk_yundou), data.getExt2()));
            // A non-zero preSell value shows the charge button and hides get-authority, and zero
            // does the reverse, so exactly one of the two is visible after this branch.
            if (data.getPreSell() != 0) {
                authorityView.setVisibility(View.GONE);
                chargeView.setVisibility(View.VISIBLE);
            } else {
                authorityView.setVisibility(View.VISIBLE);
                chargeView.setVisibility(View.GONE);
            }
            userVip.setText(String.format(getStringOrEmpty(R.string.dl_sdk_userVip), data.getVipGrade()));
            // The VIP grade and mobile number are stored through UserSession as a side effect of
            // displaying them.
            UserSession.saveVipGrade(data.getVipGrade() + "");
            UserSession.saveMobile(data.getMobile());
            userName.setText(data.getInfo().getNickname());
            // The avatar is loaded from the user's URL with GlideUtil.loadCicleUrl.
            GlideUtil.loadCicleUrl(getContext(), userImg, data.getInfo().getUseravatar());
        } else {
            yundouText.setText(String.format(getStringOrEmpty(R.string.dl_sdk_yundou), 0));
            userVip.setText(String.format(getStringOrEmpty(R.string.dl_sdk_userVip), 0));
            userName.setText(getStringOrEmpty(R.string.dl_name_no_login));
            GlideUtil.loadRes(getContext(), userImg, R.mipmap.dl_visitor_img);
        }
    }


    @Override
    public void showErrPageView() {

    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Adapter behind both grids, using the dl_view_product_item layout; convert casts each item to
     * Products, so every list passed to setDatas must hold Products.
     */
    class ProductAdapter extends CommonAdapter {

        public ProductAdapter(Context context) {
            super(context, R.layout.dl_view_product_item);
        }

        @Override
        public void convert(ViewHolder holder, Object data, int position) {
            bindProduct(holder,(Products)data,position);
        }

        public void bindProduct(ViewHolder holder, Products products, int position){
            // Each row shows the product's service-list picture, loaded by URL through GlideUtil,
            // and the product's name.
            ImageView imgView = holder.getImageView(R.id.view_product_item_img);
            GlideUtil.loadUrl(getContext(),imgView,products.getPic_service_list());

            holder.getTextView(R.id.view_product_item_name).setText(products.getName());
        }
    }
}
