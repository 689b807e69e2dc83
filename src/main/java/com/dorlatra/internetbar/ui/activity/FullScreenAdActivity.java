/*
 * Shows a full-screen ad. The class extends a plain Activity and calls ButterKnife.bind itself
 * after setContentView. It loads the ad into rlAdd through a FullScreenAdLoader, then forwards
 * resume, stop and destroy to that loader while the field is set.
 */
package com.dorlatra.internetbar.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.ad.AdLoader;
import com.dorlatra.internetbar.ad.AdScreenHelper;
import com.dorlatra.internetbar.ad.FullScreenAdLoader;
import com.dorlatra.internetbar.ad.StatusBarUtil;
import com.dorlatra.internetbar.utils.PermissionUtils;

/**
 * 全屏广告
 */
public class FullScreenAdActivity extends Activity {

    @Bind(R.id.rl_add)
    RelativeLayout rlAdd;
    FullScreenAdLoader adController;
    Runnable closeTask = new FullScreenAdTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBar(this, true, 0);
        AdScreenHelper.setUp(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_ad);
        ButterKnife.bind(this);
        PermissionUtils.requestPermissions(this);
        adController = new FullScreenAdLoader(this);
        // The timeout is assigned before load, so it applies to this load.
        adController.timeout = 20 * 1000;
        adController.load(rlAdd);
    }

    final void onAdDismissed() {

    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both the decor view's and the window's backgrounds on destroy means the window
        // no longer references those drawables.
        getWindow().getDecorView().setBackground(null);
        getWindow().setBackgroundDrawable(null);
        if (adController != null) {
            adController.destroy();
            // Nulled after destroy so the null checks in onResume and onStop skip a loader that
            // was already torn down.
            adController = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdLoader loader = adController;
        if (loader != null) {
            loader.resume();
        }
    }

    /**
     * Because super is not called, the back key is consumed and does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdLoader loader = adController;
        if (loader != null) {
            loader.stop();
        }
    }
}
