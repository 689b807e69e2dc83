/*
 * Receives the reply to ImagePickPresenter's upload on OkHttp's callback thread and passes each
 * outcome to the view through the presenter's handler. It deletes the temporary upload file after
 * a failure or after a parsed reply.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.Message;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.FileUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UploadCallback implements Callback {
    final ImagePickPresenter presenter;
    final File file;

    UploadCallback(ImagePickPresenter presenter, File file) {
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The error runnable is posted only while a view exists, but the file is deleted either
        // way and deletion errors are ignored.
        if (presenter.view != null) {
            presenter.handler.post(new ErrorRunnable(this));
        }
        try {
            FileUtil.deleteFile(file);
        } catch (Exception et) {
        }
    }

    @Override
    public void onResponse(Call arg0, Response response) throws IOException {
        String json = response.body().string();
        try {
            // If parsing throws, the view receives only complete, posted through the handler.
            Message message = AppHelper.parseJson(Message.class, json);
            if (presenter.view != null) {
                presenter.handler.post(new MessageRunnable(this, message));
            }
            FileUtil.deleteFile(file);
        } catch (Exception et) {
            if (presenter.view != null) {
                presenter.handler.post(presenter.view::complete);
            }
        }
        response.body().close();
    }
}
