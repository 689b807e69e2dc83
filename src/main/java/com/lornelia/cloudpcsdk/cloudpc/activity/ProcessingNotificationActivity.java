/*
 * start launches this activity in a new task from any Context, passing the notification kind in
 * Key_Processing. onCreate branches on that value once and sets no content view of its own.
 * WaitSuccess forwards to ServiceInfoActivity and finishes at once. RestartFinish shows a
 * one-button dialog and finishes when the dialog is dismissed. Any other value, including a
 * missing extra, finishes immediately.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.OneButtonDialog;

/**
 * 处理云电脑通知（排队成功、重启完成）的透明页面
 */
public class ProcessingNotificationActivity extends Activity {

    public static final String Key_Processing = "key_processing_notification";
    public static final String Value_WaitSuccess = "value_wait_success";
    public static final String Value_RestartFinish = "value_restart_finish";

    public static void start(Context context, String value) {
        Intent intent = new Intent(context, ProcessingNotificationActivity.class);
        intent.putExtra(Key_Processing, value);
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an activity, such as an
        // application or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String value = getIntent().getStringExtra(Key_Processing);
        if (Value_WaitSuccess.equals(value)) {
            // 排队成功：回到服务页，由其弹出进入提示
            Intent intent = new Intent(this, ServiceInfoActivity.class);
            // Product code read from PrefsHelper under Wait_ProductCode, with "" as the fallback.
            intent.putExtra("ProductCode_Key", (String) PrefsHelper.get(this, "Wait_ProductCode", ""));
            intent.putExtra(ServiceInfoActivity.Key_WaitSuccFlag, value);
            startActivity(intent);
            finish();
        } else if (Value_RestartFinish.equals(value)) {
            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setTitle(getString(R.string.dl_restart_finish_title));
            dialog.setContent(getString(R.string.dl_restart_finish_notify));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // Closing the dialog in any way ends this activity too, so it never lingers
                    // without content.
                    finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }
}
