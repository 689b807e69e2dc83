package com.dorlatra.internetbar.ui.activity;

class CheckInstallJsRunnable implements Runnable {
    final IntegralActivity target;
    final boolean result;

    CheckInstallJsRunnable(IntegralActivity integralactivity, boolean flag) {
        target = integralactivity;
        result = flag;
    }

    @Override
    public void run() {
        String s1 = (new StringBuilder()).append("javascript:CheckInstall_Return(").append(result ? "1" : "0").append(")").toString();
        target.webView.loadUrl(s1);
    }
}
