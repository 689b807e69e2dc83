/*
 * Receives MainPresenter's version check: a non-null VersionInfo is offered to the update dialog,
 * its copy text goes to the clipboard, and its find, help and store URLs go into static AppConfig
 * fields. Errors are dropped silently.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.VersionInfo;
import com.dorlatra.internetbar.utils.AppConfig;

import rx.Observer;

class AppVersionSubscriber implements Observer<VersionInfo> {
    final MainPresenter presenter;

    AppVersionSubscriber(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(VersionInfo versionInfo) {
        // showUpdateDialog decides on its own whether a dialog appears, so the clipboard and URL
        // updates happen even when none is shown.
        if (versionInfo != null) {
            // 显示升级提示
            presenter.showUpdateDialog(versionInfo);
            // 复制内容到系统剪贴板
            presenter.copyToClipboard(versionInfo.getCopyData());
            // 保存发现、帮助及商城地址
            AppConfig.findUrl = versionInfo.getFindUrl();
            AppConfig.helpUrl = versionInfo.getHelpUrl();
            AppConfig.storeUrl = versionInfo.getStoreUrl();
        }
    }
}
