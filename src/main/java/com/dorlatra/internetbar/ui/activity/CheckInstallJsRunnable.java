/*
 * Posted as a Runnable, it runs CheckInstall_Return in the page of IntegralActivity's web view
 * with 1 when installed is true and 0 otherwise, for example
 * loadUrl("javascript:CheckInstall_Return(1)").
 */
package com.dorlatra.internetbar.ui.activity;

class CheckInstallJsRunnable implements Runnable {
    final IntegralActivity target;
    final boolean installed;

    CheckInstallJsRunnable(IntegralActivity target, boolean installed) {
        this.target = target;
        this.installed = installed;
    }

    @Override
    public void run() {
        String s1 = (new StringBuilder()).append("javascript:CheckInstall_Return(").append(installed ? "1" : "0").append(")").toString();
        target.webView.loadUrl(s1);
    }
}
