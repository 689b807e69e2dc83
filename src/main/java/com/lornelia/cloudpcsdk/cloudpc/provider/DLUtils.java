/*
 * Static helpers for the SDK. They include null-argument guards with a %s-only message formatter,
 * price and time-slot hint strings scaled by a stored currency conversion ratio, toast display,
 * and two login prompts. hintLogin reports straight to the common callback from DLConfig.Helper.
 * toLogin shows a HintDialog and only notifies that callback when the dialog returns result 2.
 */
package com.lornelia.cloudpcsdk.cloudpc.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.lornelia.base.db.SPController;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLText;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;

/**
 * Common
 * <p>
 * 公共工具类
 */

public class DLUtils {
    /**
     * Returns the argument unchanged so it can be checked and assigned in one expression. Null
     * throws a NullPointerException with no message.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * The message object is turned into text with String.valueOf only when the check fails, so a
     * null message becomes "null".
     */
    public static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * The template is formatted only on failure, so building the message costs nothing when the
     * reference is present.
     */
    public static <T> T checkNotNull(T reference, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }
    /**
     * 使用模板格式需要异常提示消息
     */
    static String format(String template, @Nullable Object... args) {
        // A null template becomes the text "null" instead of throwing.
        template = String.valueOf(template);
        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        // templateStart marks where unconsumed template text begins. i counts the arguments
        // already placed.
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // Only the literal "%s" is recognized. Other format specifiers such as %d stay in the
            // output as-is.
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template.substring(templateStart, placeholderStart));
            builder.append(args[i++]);
            // Skips past the two characters of "%s" so the next search starts after the
            // placeholder just filled.
            templateStart = placeholderStart + 2;
        }
        // Copies whatever template text follows the last used placeholder. Leftover "%s" markers
        // stay literal when there are fewer arguments than placeholders.
        builder.append(template.substring(templateStart));

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            // Extra arguments are appended in brackets. For example, template "a %s b" with args 1
            // and 2 fills one placeholder and gives "a 1 b [2]".
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        // Example with no placeholders left over: "x=%s" with the single argument 5 gives "x=5".
        return builder.toString();
    }

    /**
     * 获得资源字符串
     */
    public static String getString(Context context, int id) {
        return context.getString(id);
    }
    /**
     * 按产品类型生成价格提示
     */
    public static String getTemplate(Context context, String productType, int normalCount, int vipCount) {
        // Currency name and ratio come from stored preferences. If they were never saved, the name
        // is empty and the ratio is 0, which makes every computed price 0.
        String currencyName = SPController.getInstance().getString("key_sdk_payment_currency", "");
        int conversionRatio = SPController.getInstance().getIntValue("key_sdk_payment_conversion_ratio", 0);

        // productType must not be null, since equals is called on it. "vip_mould" selects vipCount
        // and any other type selects normalCount. For example, vipCount 5 with ratio 10 formats
        // the amount 50.
        if (productType.equals("vip_mould")) {
            return String.format(context.getString(R.string.dl_hind_msgTemplate_normal), vipCount * conversionRatio, currencyName);
        } else {
            return String.format(context.getString(R.string.dl_hind_msgTemplate_normal), normalCount * conversionRatio, currencyName);
        }
    }

    @SuppressLint("StringFormatMatches")
    public static String getTimeSlotDataTemplate(Context context,String startTime,String endTime,int timeslotPrice) {
        String currencyName = SPController.getInstance().getString("key_sdk_payment_currency", "");
        int conversionRatio = SPController.getInstance().getIntValue("key_sdk_payment_conversion_ratio", 0);
        // The time slot is shown as start and end joined by a hyphen, for example "09:00-10:00".
        String timeSlot=startTime+"-"+endTime;
        // The arguments are passed as the slot text, the price times the conversion ratio, then
        // the currency name, in that order.
        return String.format(context.getString(R.string.dl_hint_time_slot_data),timeSlot,timeslotPrice * conversionRatio, currencyName);
    }

    /**
     * 登陆提示
     */
    public static void hintLogin() {
        // Does nothing, not even the debug log, when no common callback has been registered.
        if (DLConfig.Helper.getInstance().getCommonCallBack() != null) {
            if (DLConfig.getInstance().isDebugLog()) {
                Log.e(DLConfig.Helper.getInstance().getTAG(), DLText.HINT.HINT_LOGIN);
            }
            DLConfig.Helper.getInstance().getCommonCallBack()
                    .onResult(DLPcCallBack.CommonCallBack.STATUS_HINT_LOGIN, DLText.HINT.HINT_LOGIN);
        }
    }

    /**
     * 显示toast
     */
    public static void showToast(Context context, String resultmessage) {
        // A null context is ignored silently, so no toast appears.
        if (context != null)
            Toast.makeText(context,
                    resultmessage,
                    Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示去登陆
     */
    public static void toLogin(final Context context) {
        // A null context skips the dialog entirely, so the callback is never notified.
        if (context == null) {
            return;
        }
        HintDialog hintDialog = new HintDialog(
                context);
        hintDialog.setContent(context.getString(R.string.dl_no_login));
        hintDialog.setListener(new HintDialog.OnHintResultListener() {
            @Override
            public void onResult(int result) {
                // Only dialog result 2 forwards to the common callback. Any other result just
                // closes without notifying anyone.
                if (result == 2) {
                    if (DLConfig.getInstance().isDebugLog()) {
                        Log.e(DLConfig.Helper.getInstance()
                                .getTAG(), "您还未登录，请登录");
                    }

                    // Passes code 203 with the not-logged-in message, but only if a common
                    // callback is registered at the time the dialog returns.
                    if (DLConfig.Helper.getInstance().getCommonCallBack() != null) {
                        DLConfig.Helper.getInstance()
                                .getCommonCallBack()
                                .onResult(
                                        203,
                                        "您还未登录,请登录");
                    }
                }
            }
        });
        // Shown without blocking. The listener above runs later, when the user responds to the
        // dialog.
        hintDialog.show();
    }
}
