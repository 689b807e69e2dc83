/*
 * Screen for binding a new phone number or changing the bound one. onCreate reads the number from
 * the intent, finds the views and calls getServerList to choose the mode. Asking for a code first
 * validates the number and then opens a captcha dialog. Only a successful captcha calls
 * presenter.getVerifyCode. The OK button validates the input again and calls presenter.bindPhone.
 * The presenter reports back through showMessage.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.server.ServerContract;
import com.lornelia.cloudpcsdk.cloudpc.presenter.BindPhoneActivityP;
import com.lornelia.cloudpcsdk.cloudpc.provider.DLUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.ClickThrottle;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.VerificationDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.view.TitleBar;

/**
 * 绑定或修改手机号页面
 */
public class BindPhoneActivity extends BActivity<ServerContract.MessageView, BindPhoneActivityP> implements View.OnClickListener, ServerContract.MessageView {

    /**
     * True when no 11-character number came in. It decides which number is sent and whether the
     * same-number check applies.
     */
    private boolean isNewBinding;
    /**
     * currentPhone starts empty and is compared with the typed number in new-binding mode to
     * reject binding the same number again.
     */
    private String phoneNumber, currentPhone = "";
    private EditText phoneEditText, verifyCodeEditText;
    private TextView verifyCodeText;
    private Button okButton;
    /**
     * Intent extra key, qualified with the class name so it cannot clash with other extras.
     */
    private static String PHONE_NUMBER_KEY = BindPhoneActivity.class.getName() + ".PHONE_NUMBER_KEY";
    private TitleBar titleBar;
    private VerificationDialog captchaDialog;

    public static void launch(Context context) {
        start(context);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context. The extra is
     * always empty, so onCreate chooses new-binding mode.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PHONE_NUMBER_KEY, "");
        context.startActivity(intent);
    }

    /**
     * A null or empty number, or one of any length other than 11, unlocks the field for typing. An
     * 11-character number is masked: "12345678901" gives "123" + "*****" + "901", and the field is
     * locked.
     */
    private void getServerList(){
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            phoneEditText.setEnabled(true);
            okButton.setText(getResString(R.string.dl_ok));
            titleBar.setTitle(getResString(R.string.dl_bindPhone));
            isNewBinding = true;
        } else {
            String showPhoneNumber = phoneNumber.substring(0, 3) + "*****" + phoneNumber.substring(8);
            phoneEditText.setText(showPhoneNumber);
            phoneEditText.setEnabled(false);
            okButton.setText(getResString(R.string.dl_next_step));
            isNewBinding = false;
            titleBar.setTitle(getResString(R.string.dl_modifyPhone));
        }
    }

    @Override
    public void showMessage(String message) {
        // Presenter feedback replaces the text of the get-code label; it is not shown as a toast.
        verifyCodeText.setText(message);
    }

    @Override
    public void onClick(View view) {

        // Repeated clicks that ClickThrottle reports as too fast are dropped before any check
        // runs.
        if (ClickThrottle.isDoubleClick()){
            return;
        }

        int id = view.getId();
        String message;
        if (id == R.id.bindPhoneAct_OkBtn) {
            String phoneNum;
            // In modify mode the stored full number is sent, because the field only holds the
            // masked text.
            if (!isNewBinding) {
                phoneNum = phoneNumber;
            } else {
                phoneNum = phoneEditText.getText().toString();
            }
            if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
                message = getString(R.string.dl_input_phoneNum);
                showToast(message, 2, -1);
                return;
            }
            // The same-number check applies only when binding a new number.
            if (isNewBinding && phoneNum.equals(currentPhone)) {
                message = getResString(R.string.dl_input_bind_phoneNum_same);
                showToast(message, 2, -1);
                return;
            }
            // The code is not checked here; it goes to the presenter exactly as typed.
            String verifyCode = verifyCodeEditText.getText().toString();
            presenter.bindPhone(phoneNum, verifyCode, isNewBinding);
        } else if (id == R.id.bindPhoneAct_getVerifyCode) {
            // While the presenter reports that a code request is in progress, extra clicks are
            // ignored.
            if (presenter.isGetingVerifyCode()) {return;}
            if (!NetworkUtil.isNetworkAvailable(this)) {
                message = getString(R.string.dl_no_net);
                showToast(message, 2, -1);
                return;
            }
            // In modify mode the field holds the masked text, which is 11 characters, so it passes
            // this check. The dialog callback then sends the stored number instead.
            String phoneNum = phoneEditText.getText().toString();
            if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
                message = getString(R.string.dl_input_phoneNum);
                showToast(message, 2, -1);
                return;
            }
            if (isNewBinding && phoneNum.equals(currentPhone)) {
                message = getResString(R.string.dl_input_bind_phoneNum_same);
                showToast(message, 2, -1);
                return;
            } else {
                // The dialog is created once and reused. Its listener reads the mode and number
                // when verification finishes, not when the button was clicked.
                if (captchaDialog == null) {
                    captchaDialog = new VerificationDialog(this);
                    captchaDialog.setListener(new VerificationDialog.OnVerifyListener() {
                        @Override
                        public void onVerified(boolean success, String vToken) {
                            if (success){
                                // The local variable shadows the field, so the field is reached
                                // through BindPhoneActivity.this.
                                String phoneNumber = isNewBinding ? phoneEditText.getText().toString() : BindPhoneActivity.this.phoneNumber;
                                // Only a successful captcha, with its vToken, leads to a code
                                // request; a failure does nothing.
                                presenter.getVerifyCode(phoneNumber, vToken, isNewBinding);
                            }
                        }
                    });
                }
                captchaDialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        // The extra may be null if the activity was started without it; getServerList treats null
        // as new-binding mode.
        phoneNumber = i.getStringExtra(PHONE_NUMBER_KEY);
        setContentView(R.layout.dl_activity_bindphone);
        phoneEditText = (EditText) findViewById(R.id.bindPhoneAct_phoneNum);
        verifyCodeEditText = (EditText) findViewById(R.id.bindPhoneAct_verifyCode);
        verifyCodeText = (TextView) findViewById(R.id.bindPhoneAct_getVerifyCode);
        verifyCodeText.setOnClickListener(this);
        okButton = (Button) findViewById(R.id.bindPhoneAct_OkBtn);
        okButton.setOnClickListener(this);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // Must run after the views are found, because it writes to the field, the button and the
        // title bar.
        getServerList();
    }

    
    public void showToast(String message, int type, int duration) {
        // Empty messages are skipped; only the text reaches DLUtils.showToast.
        if (TextUtils.isEmpty(message)) return;
        DLUtils.showToast(BindPhoneActivity.this,message);
    }

    @Override
    protected void onDestroy() {
        // The presenter is shut down before the base class tears the activity down.
        presenter.onDestroy();
        super.onDestroy();
    }
}
