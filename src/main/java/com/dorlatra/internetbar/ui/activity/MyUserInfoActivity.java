/*
 * Profile editing screen that shows the user's details as a list of setting rows and hands edits
 * to the presenter. initListener registers for EventBus, attaches the presenter, builds the rows
 * from UserInfo and gives them to the adapter. A row click looks up that row's tag and opens the
 * matching dialog or the avatar choice. Avatar changes come back through onActivityResult, which
 * leads from a chosen or stored image through cropping to an upload. refreshSettings rebuilds the
 * rows after a change, and onDestroy undoes the registration and the attachment.
 */
package com.dorlatra.internetbar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.EventBusInfoLogin;
import com.dorlatra.internetbar.bean.SettingInfo.SettingBean;
import com.dorlatra.internetbar.bean.SettingInfo.SettingLayoutStyle;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.EditProfilePresenter;
import com.dorlatra.internetbar.ui.adapter.CommonSettingAdapter;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.EditProfileView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyUserInfoActivity extends BaseActivity<EditProfilePresenter> implements
        EditProfileView, CommonSettingAdapter.OnSettingItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private CommonSettingAdapter settingAdapter;
    /**
     * The adapter is filled from this row list, and onItemClick indexes it by adapter position, so
     * both must keep the same order.
     */
    private List<SettingBean> settingBeans = new ArrayList<>();

    /**
     * Appends rows in a fixed order without clearing, so callers must clear settingBeans first or
     * the rows repeat. Blank and Divider rows carry an empty tag, so clicks on them match no
     * branch in onItemClick.
     */
    private void buildSettingItems() {

        settingBeans.add(new SettingBean("", "", 0, 0, "", SettingLayoutStyle.Blank));
        settingBeans.add(new SettingBean("", "", 0, 0, "", SettingLayoutStyle.Blank));
        settingBeans.add(new SettingBean("tag_header", "", 0, 0, "", SettingLayoutStyle.Hander));
        settingBeans.add(new SettingBean("", "", 0, 0, "", SettingLayoutStyle.Blank));
        String nickname = UserInfo.getInstance().getNickName();
        settingBeans.add(new SettingBean("tag_nickname", "昵称", 0, R.drawable.arrow_right,
                nickname, SettingLayoutStyle.Normal));

        settingBeans.add(new SettingBean("", "", 0, 0, "", SettingLayoutStyle.Divider));
        String gender = UserInfo.getInstance().getSex();
        // Only "男", "man" and "0" count as 男; any other value, including a null or empty sex, is
        // shown as "女".
        if("男".equals(gender)||"man".equals(gender)||"0".equals(gender)){
            gender = "男";
        }else {
            gender = "女";
        }
        settingBeans.add(new SettingBean("tag_gender", "性别", 0, R.drawable.arrow_right,
                gender, SettingLayoutStyle.Normal));

        settingBeans.add(new SettingBean("", "", 0, 0, "", SettingLayoutStyle.Divider));
        String email = UserInfo.getInstance().getEmail();
        // TextUtils.isEmpty covers both null and "", so a missing email shows the placeholder
        // instead.
        settingBeans.add(new SettingBean("tag_email", "邮箱", 0, R.drawable.arrow_right,
                TextUtils.isEmpty(email) ? "未设置" : email, SettingLayoutStyle.Normal));

        settingBeans.add(new SettingBean("", "", 0, 0, "", SettingLayoutStyle.Divider));
        String signature = UserInfo.getInstance().getSignature();
        settingBeans.add(new SettingBean("tag_sig", "签名", 0, R.drawable.arrow_right,
                TextUtils.isEmpty(signature) ? "未设置" : signature, SettingLayoutStyle.Normal));

    }

    @Override
    public void refreshSettings() {
        // The rows are rebuilt from UserInfo so they pick up the new values; clearing first keeps
        // buildSettingItems from appending a second copy.
        settingBeans.clear();
        buildSettingItems();
        settingAdapter.clear();
        settingAdapter.addSettings(settingBeans);
        // Posts an event on the default bus after each refresh; onUpdateSuccess posts the same
        // kind.
        EventBus.getDefault().post(new MyUserInfoActivity());
    }

    @Override
    public void onUpdateSuccess() {
        hideLoading();
        // Unlike refreshSettings, this redraws the existing rows without rebuilding them from
        // UserInfo.
        settingAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MyUserInfoActivity());
    }

    @Override
    public void initListener() {
        // Registration is paired with unregister in onDestroy; showErrorToast receives events only
        // while registered.
        EventBus.getDefault().register(this);
        presenter.attachView(this);
        buildSettingItems();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        settingAdapter = new CommonSettingAdapter(context);
        mRecyclerView.setAdapter(settingAdapter);
        settingAdapter.addSettings(settingBeans);
        settingAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("个人信息");
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent).build().inject(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Each branch rereads the current value from UserInfo and passes it to the presenter along
        // with a dialog title and the row's tag.
        String tag = settingBeans.get(position).getTag();
        if ("tag_header".equals(tag)) {
            presenter.showAvatarChoice();
        } else if ("tag_nickname".equals(tag)) {
            String nickname = UserInfo.getInstance().getNickName();
            presenter.showEditDialog("修改昵称", nickname, tag);

        } else if ("tag_gender".equals(tag)) {
            String gender = UserInfo.getInstance().getSex();
            // Uses the same test as buildSettingItems, so the index passed here agrees with the
            // label shown.
            if("男".equals(gender)||"man".equals(gender)||"0".equals(gender)){
                presenter.showSexDialog(0);     // 0 男、1 女
            }else{
                presenter.showSexDialog(1);
            }

        } else if ("tag_email".equals(tag)) {
            String email = UserInfo.getInstance().getEmail();
            presenter.showEditDialog("修改邮箱", email, tag);

        } else if ("tag_phone".equals(tag)) {
            String phone = UserInfo.getInstance().getPhone();
            presenter.showEditDialog("修改电话", phone, tag);

        } else if ("tag_sig".equals(tag)) {
            String signature = UserInfo.getInstance().getSignature();
            presenter.showEditDialog("修改签名", signature, tag);
        }

    }

    @OnClick(R.id.tv_privacy)
    public void clickLinkPrivate() {
        AppHelper.openUrl(context, AppConfig.drawbackUrl, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_user_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File fileLocal;
        // 1122 and 1124 need both RESULT_OK and returned data; 1123 needs only RESULT_OK and
        // relies on the image already being at the presenter's file path.
        switch (requestCode) {
            case 1122:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picked image is copied to the presenter's path first, so the existence
                    // check below sees the copy.
                    presenter.copyPickedImage(data);
                    fileLocal = new File(presenter.getImageFilePath());
                    // If the file is missing, no crop starts and nothing further happens for this
                    // result.
                    if (fileLocal.exists()) {
                        presenter.cropImage(Uri.fromFile(fileLocal));
                    }
                }
                break;
            case 1123:
                if (resultCode == Activity.RESULT_OK) {
                    fileLocal = new File(presenter.getImageFilePath());
                    if (fileLocal.exists()) {
                        presenter.cropImage(Uri.fromFile(fileLocal));
                    }
                }
                break;
            case 1124:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The cropped bitmap arrives in the "data" extra; it is saved as hand.jpg,
                        // and that same name is uploaded.
                        Bitmap photo = extras.getParcelable("data");
                        presenter.saveBitmap(photo, "hand.jpg");
                        // The loading indicator is hidden by onUpdateSuccess or by showErrorToast.
                        showLoading();
                        presenter.uploadAvatar("hand.jpg");
                    }
                }
                break;
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching and unregistering undo the attach and the register done in initListener.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whatever thread posted the error, so it can touch views and show a
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showErrorToast(EventBusInfoLogin errorInfo){
        hideLoading();
        ToastUtils.showShortToast(errorInfo.getTipStr());

    }

}
