/*
 * Rx step that calls the Alipay SDK's payV2 with the order string held since construction,
 * ignoring the emitted value, and wraps the returned result map in an Observable.
 */
package com.dorlatra.internetbar.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

class AlipayPayFunc implements Func1<String, Observable<Map<String, String>>> {
    final AliPay payTask;
    final String orderInfo;

    AlipayPayFunc(AliPay task, String orderInfo) {
        payTask = task;
        this.orderInfo = orderInfo;
    }

    @Override
    public Observable<Map<String, String>> call(final String s) {
        // Throws ClassCastException unless the AliPay context is an Activity.
        PayTask alipay = new PayTask((Activity) payTask.context);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        return Observable.just(result);
    }
}
