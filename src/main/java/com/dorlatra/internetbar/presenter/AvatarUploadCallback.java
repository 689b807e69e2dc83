/*
 * Stores the new avatar after an upload for EditProfilePresenter. The response body is parsed as
 * XML, and a non-empty trimmed FilePath value is saved as the head URL. An avatar refresh is then
 * posted through the presenter's handler. Network failures and parse exceptions are both reported
 * as an EventBusInfoLogin event carrying the upload error text.
 */
package com.dorlatra.internetbar.presenter;

import android.text.TextUtils;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.EventBusInfoLogin;
import com.dorlatra.internetbar.bean.UserInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

class AvatarUploadCallback implements Callback {
    final EditProfilePresenter presenter;

    AvatarUploadCallback(EditProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call arg0, IOException arg1) {
        EventBus.getDefault().post(new EventBusInfoLogin(presenter.context.getString(R.string.updata_icon_error)));
    }

    @Override
    public void onResponse(Call arg0, Response response) throws IOException {
        // The whole body is read into a string before parsing. A blank or missing FilePath saves
        // nothing and posts nothing.
        String json = response.body().string();
        try {
            String path =  new com.androidquery.util.XmlDom(json).text("FilePath").trim();
            if (!TextUtils.isEmpty(path)) {
                UserInfo.saveSPHeadUrl(path);
                presenter.handler.post(new RefreshRunnable(this));
            }
        } catch (Exception et) {
            EventBus.getDefault().post(new EventBusInfoLogin(presenter.context.getString(R.string.updata_icon_error)));
            et.printStackTrace();
        }
        response.body().close();
    }
}
