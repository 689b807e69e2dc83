/*
 * Keeps the Android Context given at construction together with two fixed VIP tier display names.
 */
package com.dorlatra.internetbar.pay;

import android.content.Context;

public class PayVipManager {

    Context context;


    private String  goldVipName = "黄金VIP";
    private String  diamondVipName = "钻石VIP";


    public PayVipManager(Context context){
        this.context = context;
    }



}
