/*
 * Inflates a home screen into this LinearLayout and fills it from a HomePresenter: an often-used
 * product list, a grid of service kinds, and a tab indicator bound to a ViewPager of recommended
 * services. The constructor finds the views, builds the adapters, then attaches the presenter and
 * requests home and service data. That data comes back through the Contract.IHomeActivityView
 * setters. Item and tab clicks from the adapters return to this view, which opens a list or detail
 * activity from the clicked view's tag. The host is expected to forward onResume so the often-used
 * list is refreshed on each return after the first.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.activity.ServiceInfoActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.ServiceListActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.WebViewActivity;
import com.lornelia.cloudpcsdk.cloudpc.bean.AdBanner;
import com.lornelia.cloudpcsdk.cloudpc.bean.AdText;
import com.lornelia.cloudpcsdk.cloudpc.bean.CheckUserData;
import com.lornelia.cloudpcsdk.cloudpc.bean.KindsData;
import com.lornelia.cloudpcsdk.cloudpc.bean.Products;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceType;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceTypeInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.UsedTimeLen;
import com.lornelia.cloudpcsdk.cloudpc.iview.Contract;
import com.lornelia.cloudpcsdk.cloudpc.presenter.HomePresenter;
import com.lornelia.cloudpcsdk.cloudpc.utils.ClickThrottle;
import com.lornelia.cloudpcsdk.cloudpc.wiget.adapter.CommendIndicatorAdapter;
import com.lornelia.cloudpcsdk.cloudpc.wiget.adapter.HomeRecyclerAdapter;
import com.lornelia.cloudpcsdk.cloudpc.wiget.adapter.ServiceCommendVPAdapter;
import com.lornelia.cloudpcsdk.sunmoonlib.util.PxDimenIds;
import com.lornelia.cloudpcsdk.sunmoonlib.util.ListUtil;
import com.lornelia.cloudpcsdk.tabindicatorlib.MagicIndicator;
import com.lornelia.cloudpcsdk.tabindicatorlib.MagicIndicatorHelper;
import com.lornelia.cloudpcsdk.tabindicatorlib.buildins.commonnavigator.CommonNavigator;

import java.util.List;

public class HomeView extends LinearLayout implements Contract.IHomeActivityView, CommendIndicatorAdapter.OnTabClickedListener, HomeRecyclerAdapter.OnItemClickedListener{

    private HomePresenter presenter;

    private ImageView userImg;
    private TextView userName;

    private RecyclerView ofenUsedRecycler;
    private RecyclerView gameKindsRecycler;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private TextView gameKindsLabel;
    private TextView gameKindsDescript;
    private HomeRecyclerAdapter ofenUsedAdapter;
    private HomeRecyclerAdapter gameKindsAdapter;
    private CommendIndicatorAdapter indicatorAdapter;
    private ServiceCommendVPAdapter serviceCommendAdapter;

    private View ofenUsedLabel;

    public HomeView(Context context) {
        this(context,null);
    }

    public HomeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * initViews must run before initAdapters, because the adapters and listeners are built on the
     * views it looks up.
     */
    public HomeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initAdapters();
    }

    /**
     * The argument is an index into PxDimenIds.pxDimenIds, not a resource id itself.
     */
    private int getDimenPixelSize(int id_index){
        return getContext().getResources().getDimensionPixelSize(PxDimenIds.pxDimenIds[id_index]);
    }

    private void initViews(){
        inflate(getContext(), R.layout.dl_view_homeview,this);
        ofenUsedLabel = findViewById(R.id.homeview_ofenUsed_label);
        ofenUsedRecycler = (RecyclerView) findViewById(R.id.homeview_recyclerView_ofenUsed);
        gameKindsRecycler = (RecyclerView) findViewById(R.id.homeview_recyclerView_gameKinds);
        ofenUsedRecycler = (RecyclerView) findViewById(R.id.homeview_recyclerView_ofenUsed);
        magicIndicator = (MagicIndicator) findViewById(R.id.homeview_MagicIndicator);
        viewPager = (ViewPager) findViewById(R.id.homeview_ViewPager);
        gameKindsLabel = (TextView) findViewById(R.id.homeview_gameKinds_llabel);
        gameKindsDescript = (TextView) findViewById(R.id.homeview_gameKinds_descript);
        userImg = (ImageView) findViewById(R.id.homeview_title_userImg);
        userName = (TextView) findViewById(R.id.homeview_title_userName);
        // The charge button opens a WebViewActivity titled with the dl_charge string, unless
        // ClickThrottle reports the tap as too fast.
        findViewById(R.id.homeview_title_charge).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isFastClick()) {
                    WebViewActivity.start(getContext(), getResString(R.string.dl_charge), "https://pay.example/alipay.php?mod=addmoney");
                }
            }
        });
    }

    private String getResString(int id){
        return getResources().getString(id);
    }

    private void initAdapters(){
        // Built with 0 where the kinds adapter below uses 1; onItemClicked reads a ServiceType tag
        // for type 1 and a Products tag for types 0 and 2.
        ofenUsedAdapter = new HomeRecyclerAdapter(getContext(), ofenUsedRecycler, 0);
        ofenUsedAdapter.setOnItemClickedListener(this);
        ofenUsedAdapter.setUseLinearLayoutManager(false);
        gameKindsAdapter = new HomeRecyclerAdapter(getContext(),gameKindsRecycler, 1);
        gameKindsAdapter.setOnItemClickedListener(this);
        // The kinds list is laid out as a four-column grid.
        gameKindsAdapter.setUseGridLayoutManager(true, 4);

        // The indicator and the pager start with no data; setRecommendServiceData fills both
        // later, and MagicIndicatorHelper.bind ties the indicator to the pager.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        indicatorAdapter = new CommendIndicatorAdapter(getContext(),null,this);
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        serviceCommendAdapter = new ServiceCommendVPAdapter(getContext(),null,this);
        viewPager.setAdapter(serviceCommendAdapter);
        MagicIndicatorHelper.bind(magicIndicator, viewPager);


        // No method in this view makes the user name or avatar visible again.
        userName.setVisibility(GONE);
        userImg.setVisibility(GONE);

        // The presenter is attached only after every adapter exists, since its callbacks write
        // straight into them.
        presenter = new HomePresenter();
        presenter.attachView(this);
        presenter.requestHomeData();
        presenter.requestServiceData();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void onItemClicked(View view, int position, int type) {
        if (!ClickThrottle.isFastClick()) {
            if (type == 1) {
                ServiceType typeData = (ServiceType) view.getTag();
                if (typeData != null && typeData.getService_code() != null) {
                    ServiceListActivity.start(getContext(), typeData.getService_code(), true);
                }
            } else if (type == 0 || type == 2) {
                Products productsData = (Products) view.getTag();
                if (productsData != null && productsData.getProductcode() != null) {
                    ServiceInfoActivity.start(getContext(), productsData.getProductcode(), true);
                }
            }
        }
    }

    @Override
    public void onTabClicked(int position) {
        // Switches pages only when position is below the pager's current child count;
        // setRecommendServiceData raises the offscreen limit to the page count so every page stays
        // built.
        if (position < viewPager.getChildCount()) {
            viewPager.setCurrentItem(position,true);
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
        // The heading is hidden for a null or empty list, but the adapter still receives
        // ListUtil.copyOf of whatever was passed.
        if (products == null || products.size() == 0){
            ofenUsedLabel.setVisibility(GONE);
        }else {
            ofenUsedLabel.setVisibility(VISIBLE);
        }
        ofenUsedAdapter.setDatas(ListUtil.copyOf(products));
    }

    @Override
    public void setRecommendServiceData(List<String> dataTypes, List<List<Products>> servicesList) {
        indicatorAdapter.setData(dataTypes);
        // The pager is resized from the page lists before its adapter receives them.
        setViewPagerHeight(servicesList);
        // For a null or empty list the offscreen limit is left unchanged.
        if (servicesList != null && servicesList.size() > 0){
            viewPager.setOffscreenPageLimit(servicesList.size());
        }
        serviceCommendAdapter.setData(servicesList);
    }

    @Override
    public void setServiceKindsData(KindsData data) {
        if (data != null){

            // Only the first type's title and description are shown; the kinds grid is still
            // filled from getData when there are no types.
            if (data.getTypes() != null && data.getTypes().size() > 0){
                ServiceTypeInfo serviceTypeInfo = data.getTypes().get(0);
                gameKindsLabel.setText(serviceTypeInfo.getType_title());
                gameKindsDescript.setText(serviceTypeInfo.getDesc());
            }
            gameKindsAdapter.setDatas(ListUtil.copyOf(data.getData()));
        }
    }

    @Override
    public void setUsedTimeLen(UsedTimeLen.TimeInfo info) {

    }

    @Override
    public void setUserDetailInfo(CheckUserData data) {

    }

    @Override
    public void showErrPageView() {

    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cleared by the first onResume, so that call does no work, because the constructor has
     * already requested the data.
     */
    private boolean firstLoad = true;

    public void onResume() {
        if (firstLoad){
            firstLoad = false;
        }else {
            // Later resumes only ask the presenter again for the often-used products.
            presenter.getOfenUsedService();
        }
    }

    /**
     * Sizes the pager to fit its fullest page at two items per row, each row one dimension tall.
     * Example: pages of 3 and 5 items give a count of 5; 5/2 = 2 rows plus 1 for the odd item, so
     * the height is 3 times the size at index 320. A null page aborts with the height unchanged,
     * and a null or empty outer list also leaves it alone.
     */
    private void setViewPagerHeight(List<List<Products>> servicesList){
        if (servicesList != null && servicesList.size() > 0){
            int count = 0;
            for (List<Products> data: servicesList) {
                int size;
                if (data != null){
                    size = data.size();
                    count = count < size ? size : count;
                }else {
                    return;
                }
            }
            int itemWidth = getDimenPixelSize(320);
            int liness = count / 2;
            int extra = count % 2;
            //判断是否有空缺位置
            liness += extra;

            int pagerHeight = liness * itemWidth;
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            // When the pager has no layout params yet, new full-width ones are created; their
            // height is overwritten on the next line anyway.
            if (layoutParams == null){
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pagerHeight);
            }
            layoutParams.height = pagerHeight;
            viewPager.setLayoutParams(layoutParams);
        }
    }
}
