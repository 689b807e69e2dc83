/*
 * Click listener for one image of the game page's top banner. At click time it takes the banner at
 * its position from the GameBean and passes it to BannerDialogClickListener.open, together with
 * the fragment's activity.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.view.View;

import com.dorlatra.internetbar.bean.GameBean;

/**
 * One image of the game page's top banner; opens the banner at that position.
 */
class BannerClickListener implements View.OnClickListener {
    final GameFragment fragment;
    final GameBean gameBean;
    final int position;

    BannerClickListener(GameFragment fragment, GameBean gameBean, int position) {
        this.fragment = fragment;
        this.gameBean = gameBean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is checked against the list's current size, so a null or shorter banner
        // list makes the click do nothing instead of throwing.
        if (gameBean.getBannerList() != null && position < gameBean.getBannerList().size()) {
            BannerDialogClickListener.open(fragment.getActivity(), gameBean.getBannerList().get(position));
        }
    }
}
