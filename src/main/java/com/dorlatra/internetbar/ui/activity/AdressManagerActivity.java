/*
 * Loads the user's delivery address through ReceiveAddressPresenter, fills the form from it, and
 * sends an edited form back to the presenter. The presenter answers through the AddressView
 * callbacks: showAddress fills the fields, showSaveSuccess reports a save, and complete ends the
 * loading state started before each request. The presenter is attached in initData before any
 * request is made and is detached in onDestroy.
 */
package com.dorlatra.internetbar.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.ReceiveAdressBean;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.ReceiveAddressPresenter;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.AddressView;

/**
 * 收货地址: shows the saved delivery address and saves a changed one. Opened from the gift-code
 * page; with "hasCheck" (a goods code waiting for an address) it closes once the address is saved.
 */
public class AdressManagerActivity extends BaseActivity<ReceiveAddressPresenter> implements AddressView {
    EditText etName;
    EditText etPhone;
    EditText etAddress;
    EditText etDoorPlate;
    EditText etPostalCode;
    RadioGroup rgSex;
    RadioButton rbBoy;
    RadioButton rbGirl;
    /**
     * 0 for the boy button, 1 for the girl button.
     */
    int deliverySex = 0;
    /**
     * Read once from the launching intent and false when the extra is missing, so a plain visit
     * stays open after saving.
     */
    private boolean hasCheck;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adress_manager;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle(R.string.money_address_title);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
    }

    @Override
    public void initData() {
        hasCheck = getIntent().getBooleanExtra("hasCheck", false);
        // Attaching comes before the request, so the presenter has a view to call back when the
        // address arrives.
        presenter.attachView(this);
        showLoading();
        presenter.loadReceiveAddress();
    }

    @Override
    public void initListener() {
        // Changes of the boy/girl choice go to AdressManagerCheckedChangeListener, which is given
        // this activity.
        rgSex.setOnCheckedChangeListener(new AdressManagerCheckedChangeListener(this));
    }

    /**
     * Save: receiver, a valid phone number and the address are required; door plate and postal
     * code may stay empty.
     */
    public void onViewClicked() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // The checks run in this order and stop at the first failure, so the user sees one toast
        // at a time: an empty name is reported even if the phone is also wrong.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLongToast(getString(R.string.money_address_name_empty));
            return;
        }
        if (!StringUtils.isValidPhone(phone)) {
            ToastUtils.showLongToast(getString(R.string.money_address_phone_wrong));
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showLongToast(getString(R.string.money_address_empty));
            return;
        }
        // Only complete hides this loading state again.
        showLoading();
        presenter.saveReceiveAddress(name, deliverySex, phone, address,
                etDoorPlate.getText().toString().trim(), etPostalCode.getText().toString().trim());
    }

    @Override
    public void showAddress(ReceiveAdressBean address) {
        etName.setText(address.getDeliveryName());
        etPhone.setText(address.getDeliveryPhone());
        etAddress.setText(address.getDeliveryAddress());
        etDoorPlate.setText(address.getDeliveryDoorPlate());
        etPostalCode.setText(address.getDeliveryPostalCode());
        // Any sex value other than 1, such as 0 or 2, checks the boy button; only 1 checks the
        // girl button.
        rgSex.check(address.getDeliverySex() == 1 ? rbGirl.getId() : rbBoy.getId());
    }

    @Override
    public void showSaveSuccess() {
        ToastUtils.showLongToast(getString(R.string.money_address_saved));
        // Without hasCheck the screen stays open after a save, so the user can keep editing.
        if (hasCheck)
            finish();
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in initData.
        presenter.detachView();
    }
}
