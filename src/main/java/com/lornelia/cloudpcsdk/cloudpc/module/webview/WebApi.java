/*
 * Base class for the host's IWebApi: it keeps the auto-login host rules and leaves payments and
 * notifications as empty defaults to override, while subclasses must supply the channel type.
 */
package com.lornelia.cloudpcsdk.cloudpc.module.webview;

import android.app.Activity;

import com.lornelia.cloudpcsdk.cloudpc.bean.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class WebApi implements IWebApi {

    private final String DefaultRule = "cloudhost.example";

    /**
     * Null until rules are added or getRuleList creates it.
     */
    private List<String> mRuleList;

    @Override
    public void addAutoLoginRule(List<String> ruleList) {
        // Copies the list, so later changes to the caller's list do not alter the rules; passing
        // null clears them.
        mRuleList = ruleList == null ? null : new ArrayList<>(ruleList);
    }

    @Override
    public int getChannel() {
        // Delegates to the subclass, which returns a channel code such as 34, 35 or 36.
        return getChennlType();
    }

    @Override
    public void vivoCharge(Activity context, OrderInfo.VivoDataBean vivoData) {

    }

    @Override
    public void oppoCharge(Activity context, OrderInfo.OppoDataBean oppoData) {

    }

    @Override
    public void meizuCharge(Activity context, OrderInfo.MeizuDataBean meizuData) {

    }

    public abstract int getChennlType();

    /**
     * Creates the list if needed and appends the default host if it is absent, so the result
     * always holds it; the stored list itself is returned, so a caller's changes alter the rules.
     */
    public List<String> getRuleList() {
        if(mRuleList == null){
            mRuleList = new ArrayList<>();
        }
        if(!mRuleList.contains(DefaultRule)){
            mRuleList.add(DefaultRule);
        }
        return mRuleList;
    }

    @Override
    public void notification(int type) {

    }
}
