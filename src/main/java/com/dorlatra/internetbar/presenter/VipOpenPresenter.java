/*
 * Decides from the user's coin balance whether VIP can be opened and shows the matching dialog: a
 * notice, a recharge prompt or the confirmation.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CommonDialog;
import com.dorlatra.internetbar.view.VipView;

import javax.inject.Inject;

public class VipOpenPresenter extends BasePresenter<VipView> {
    private Context context;
    private ApiClient apiService;

    @Inject
    public VipOpenPresenter(Context context, ApiClient apiService) {
        this.context = context;
        this.apiService = apiService;
    }

    public void showVipDialog(){
        // Returns without showing any dialog when AppHelper.isGradeActive() is true.
        if(AppHelper.isGradeActive()){
            return;
        }

        // Usable coins are current coins minus game coins. Example: current 800 and game 600 leave
        // 200, which is under 500 while game coins are at least 500, so this dialog says the
        // converted old-version coins cannot be used and asks for a recharge.
        if(UserInfo.getInstance().getGameCoins() >= 500 &&
            UserInfo.getInstance().getCurrentCoins() - UserInfo.getInstance().getGameCoins() < 500){
            AppHelper.showConfirmDialog((Context)view, "老版本云豆自动兑换的魔币不能用于开通特权，请充值后继续");
            return;
        }

        // Example: current 300 and game 100 leave 200 usable coins, so the recharge dialog opens.
        if(UserInfo.getInstance().getCurrentCoins() - UserInfo.getInstance().getGameCoins() < 500){
            AppHelper.showRechargeDialog((Context) view);
            return;
        }

        // Reached only with at least 500 usable coins, for example current 1200 and game 600. The
        // HTML message shows the privilege name in red and warns that 500 coins will then be
        // usable only in PC games.
        new CommonDialog((Context)view)
                .setTitle(context.getString(R.string.money_vip_dialog_title))
                .setMessage("确定开通" + "<font color= '#ff0000' size='20'>" + "「电脑游戏VIP特权」" + "</font>？" + "<br>"+"开通后您将有500魔币只能在电脑游戏内使用")
                .setPositiveButton(context.getString(R.string.money_vip_confirm), new VipOpenClickListener(this))
                .setNegativeButton(context.getString(R.string.money_cancel), new FilterDialogCloseListener(this)).show();
    }
}
