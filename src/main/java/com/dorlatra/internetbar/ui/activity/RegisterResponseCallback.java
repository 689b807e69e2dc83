/*
 * Turns the outcome of the register request into an EventBusInfoRegister event, holding a status
 * code and a RegisterActivity string, and posts it to EventBus. A transport failure, an empty body
 * and unparsable XML all post code 0 with the request-failed text. Otherwise the "success" element
 * of the XML body decides the event.
 */
package com.dorlatra.internetbar.ui.activity;

import android.text.TextUtils;

import com.androidquery.util.XmlDom;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.EventBusInfoRegister;
import com.dorlatra.internetbar.utils.StringUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.xml.sax.SAXException;

class RegisterResponseCallback implements Callback {
    final RegisterActivity activity;

    RegisterResponseCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException ioexception) {
        EventBus.getDefault().post(new EventBusInfoRegister(0, activity.getString(R.string.acct_request_failed)));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String s = response.body().string();
        try {
            if (!TextUtils.isEmpty(s)) {
                // Value 2 posts code 2 with the success text, and 1 posts code 1 with the
                // already-exists text. Any other value, for example 5, posts code 0 with the
                // register-failed text, so code 0 covers two failure kinds that differ only in
                // message.
                int i = StringUtils.toInt((new XmlDom(s)).text("success"));
                if (i == 2)
                    EventBus.getDefault().post(new EventBusInfoRegister(2, activity.getString(R.string.acct_register_success)));
                else if (i == 1)
                    EventBus.getDefault().post(new EventBusInfoRegister(1, activity.getString(R.string.acct_register_exists)));
                else
                    EventBus.getDefault().post(new EventBusInfoRegister(0, activity.getString(R.string.acct_register_failed)));
            } else
                EventBus.getDefault().post(new EventBusInfoRegister(0, activity.getString(R.string.acct_request_failed)));
        } catch (SAXException saxexception) {
            EventBus.getDefault().post(new EventBusInfoRegister(0, activity.getString(R.string.acct_request_failed)));
            saxexception.printStackTrace();
        }
        response.body().close();
    }
}
