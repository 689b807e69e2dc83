/*
 * Group sale detail screen driven by a presenter. initViews reads the "Id" extra, attaches this
 * activity as the view and asks the presenter to load that group sale. showDetail, showError and
 * complete are the GroupSaleDetailView callbacks, and the last two hide the loading indicator.
 * showDetail stores the detail, derives the join price, switches the layout between running and
 * finished states, pads the member list and fills the description texts. Clicks on repay, invite
 * and the handbook image go through onViewClicked, and invite sharing uses the stored detail and
 * groupSaleId.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.GroupSaleDetail;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.GroupSalePresenter2;
import com.dorlatra.internetbar.ui.adapter.CollagePeopleAdapter;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.DateUtils2;
import com.dorlatra.internetbar.utils.ScreenUtils;
import com.dorlatra.internetbar.utils.ShareUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.GroupSaleDetailView;
import com.dorlatra.internetbar.view.widget.CustomDigitalClock;

public class MyGroupSaleDetailActivity extends BaseActivity<GroupSalePresenter2> implements GroupSaleDetailView {


    @Bind(R.id.tv_repay)
    TextView tvRepay;
    @Bind(R.id.tv_join_collage_coins_number)
    TextView tvJoinCollageCoinsNumber;
    @Bind(R.id.tv_join_collage_des_one)
    TextView tvJoinCollageDesOne;
    @Bind(R.id.tv_join_collage_des_Second)
    TextView tvJoinCollageDesSecond;
    @Bind(R.id.remain_time)
    CustomDigitalClock remainTime;
    @Bind(R.id.ll_collage_ing)
    LinearLayout llCollageIng;
    @Bind(R.id.tv_collage_end_success)
    TextView tvCollageEndSuccess;
    @Bind(R.id.tv_join_collage_number)
    TextView tvJoinCollageNumber;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.tv_join_collage_invite)
    TextView tvJoinCollageInvite;
    @Bind(R.id.tv_jc_people_number_des)
    TextView tvJcPeopleNumberDes;
    @Bind(R.id.tv_jv_goods_des)
    TextView tvJvGoodsDes;
    @Bind(R.id.tv_jc_success_des)
    TextView tvJcSuccessDes;
    /**
     * Set from the intent in initViews and reused to build the share link.
     */
    String groupSaleId;
    private CollagePeopleAdapter collagePeopleAdapter;
    /**
     * Derived in showDetail as MoBi times Ratio over 100; it stays 0 until then.
     */
    private int joinPrice=0;
    /**
     * Stored by showDetail; shareGroupSale reads its user name when nobody is logged in, so that
     * path needs the detail to be loaded first.
     */
    private GroupSaleDetail groupSaleDetail;
    @Bind(R.id.rl_join_collage)
    RelativeLayout rlJoinCollage;
    @Bind(R.id.iv_collage_handbook)
    ImageView iv_collage_handbook;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_group_sale_detail;
    }

    @Override
    public void initViews() {
        groupSaleId=getIntent().getStringExtra("Id");
        // The view is attached before the load request so the presenter has a view to deliver its
        // result to.
        presenter.attachView(this);
        presenter.loadGroupSaleDetail(groupSaleId);

    }

    @Override
    public void initListener() {
        // The join section is shown on every open, regardless of the status that showDetail
        // applies later.
        rlJoinCollage.setVisibility(View.VISIBLE);
        final int screenWidth = ScreenUtils.getScreenWidth();
           // The second size keeps a 72:1019 ratio to the screen width, and integer math
           // truncates: a width of 1080 gives 77760 / 1019 = 76.
           int iv_width  = screenWidth *  72 / 1019;
           AppHelper.setViewSize(iv_collage_handbook, screenWidth, iv_width);
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("拼团详情");
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent).build().inject(this);
    }

    @Override
    public void showDetail(GroupSaleDetail groupSaleDetail) {
        this.groupSaleDetail=groupSaleDetail;
        try{
           // Integer math truncates: MoBi 250 at Ratio 30 gives 7500 / 100 = 75, while 333 at 10
           // gives 33. If the getters throw, joinPrice keeps its earlier value.
           joinPrice=groupSaleDetail.getMoBi()*groupSaleDetail.getRatio()/100;
        }catch (Exception e){

        }
        // Appending "" turns the int into text; setText with a bare int would be taken as a
        // resource id.
        tvJoinCollageCoinsNumber.setText(groupSaleDetail.getMoBi()+"");
        tvJoinCollageDesOne.setText(Html.fromHtml(getString(R.string.join_collage_des_one,joinPrice+"")));
        // Status 0 or 1 shows the running group with a countdown. Status 3 means success and 2
        // means failure, and both show the end text with the repay button. Any other status leaves
        // the visibilities from the layout unchanged.
        if(groupSaleDetail.getStatus()==0||groupSaleDetail.getStatus()==1){
            toolbar.setTitle(getResources().getString(R.string.in_collage));
            tvJoinCollageInvite.setVisibility(View.VISIBLE);
            tvRepay.setVisibility(View.GONE);
            llCollageIng.setVisibility(View.VISIBLE);
            tvCollageEndSuccess.setVisibility(View.GONE);
            tvJoinCollageDesSecond.setText(Html.fromHtml(getString(R.string.join_collage_des_second,groupSaleDetail.getStillCount()+"")));
            // The countdown ends at the parsed end date, and the timer listener is given this
            // activity for its callbacks.
            remainTime.setEndTime(DateUtils2.parseTime(groupSaleDetail.getEndDate()));
            remainTime.setClockListener(new MyGroupSaleDetailTimerListener(this));

        }else  if(groupSaleDetail.getStatus()==2||groupSaleDetail.getStatus()==3){
            tvJoinCollageInvite.setVisibility(View.GONE);
            tvRepay.setVisibility(View.VISIBLE);
            llCollageIng.setVisibility(View.GONE);
            tvCollageEndSuccess.setVisibility(View.VISIBLE);
            if(groupSaleDetail.getStatus()==3){
                toolbar.setTitle(getResources().getString(R.string.group_sale_collage_success));
                // The end date is prefixed to the same success string that is used as the toolbar
                // title.
                tvCollageEndSuccess.setText(groupSaleDetail.getEndDate()+getResources().getString(R.string.group_sale_collage_success));
            }else{
                toolbar.setTitle(getResources().getString(R.string.group_sale_collage_failure));
                tvCollageEndSuccess.setText(groupSaleDetail.getEndDate()+getResources().getString(R.string.group_sale_collage_failure));
            }

        }
        tvJoinCollageNumber.setText(groupSaleDetail.getTitle());
        // A new horizontal layout manager and a new adapter are created on each showDetail call,
        // replacing any earlier ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(layoutManager);
        collagePeopleAdapter=new CollagePeopleAdapter(this);
        recyclerview.setAdapter(collagePeopleAdapter);
        int count = groupSaleDetail.getAttendUserInfoList().size();
        // pad the list with empty entries up to the group size
        if(groupSaleDetail!=null&&count<groupSaleDetail.getPersonCount()){
            // Worked case: 2 attendees in a group of 5 adds 3 blank beans, giving the adapter 5
            // slots. The beans go into the detail's own list, so a second call on the same object
            // adds none.
            for (int i = count;i<groupSaleDetail.getPersonCount(); i++){
                groupSaleDetail.getAttendUserInfoList().add(new GroupSaleDetail.AttendUserInfoListBean());
            }
        }
        collagePeopleAdapter.setDetail(groupSaleDetail);
        tvJcPeopleNumberDes.setText(Html.fromHtml(getString(R.string.jc_people_number_des,groupSaleDetail.getPersonCount()+"")));
        tvJvGoodsDes.setText(Html.fromHtml(getString(R.string.jv_goods_des,groupSaleDetail.getMoBi()+"")));
        // A nonzero free count picks the two-argument text that also shows that count; otherwise
        // only the join price is shown.
        if(groupSaleDetail.getFreeCount()!=0){
            tvJcSuccessDes.setText(Html.fromHtml(getString(R.string.jv_success_des_2,joinPrice+"",groupSaleDetail.getFreeCount()+"")));
        }else{
            tvJcSuccessDes.setText(Html.fromHtml(getString(R.string.jv_success_des_1,joinPrice+"")));
        }
    }

    @Override
    public void showError() {
        hideLoading();
        ToastUtils.showLongToast(getString(R.string.data_error));
    }

    @Override
    public void complete() {
        hideLoading();
    }


    @OnClick({R.id.tv_repay, R.id.tv_join_collage_invite, R.id.iv_collage_handbook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_repay:
                // Repay needs a logged-in user; otherwise the presenter opens login instead.
                if(AppHelper.isLoggedIn()){
                    presenter.startCommitDefault();
                }else{
                    presenter.openLogin();
                }
                break;
            case R.id.tv_join_collage_invite:
                shareGroupSale();
                break;
            case R.id.iv_collage_handbook:
                presenter.openHelp();
                break;
        }
    }
    private void shareGroupSale(){
        // The link's UserName is the stored name of the logged-in user, or else the group sale's
        // own user name from the loaded detail.
        String openUrl;
        if(AppHelper.isLoggedIn()){
             openUrl="http://pcgame.example/api/groupsale/index.aspx?id="+groupSaleId+"&UserName="+ UserInfo.getSPUserName();
        }else{
            openUrl="http://pcgame.example/api/groupsale/index.aspx?id="+groupSaleId+"&UserName="+groupSaleDetail.getUserName();
        }
        ShareUtils.share(MyGroupSaleDetailActivity.this, getResources().getString(R.string.my_group_sale),
                getResources().getString(R.string.my_group_sale_des), openUrl,null, null);
    }
}
