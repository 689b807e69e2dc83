/*
 * Base presenter that holds its MVP view and reads resources through that view's context.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.basemvp;

import com.lornelia.cloudpcsdk.sunmoonlib.util.PxDimenIds;

public class BasePresenter<V extends MvpView> {
    public V mView;

    public void attachView(V mvpView) {
        mView = mvpView;
        // The view is stored before the onCreate hook runs, so subclasses can use mView inside
        // onCreate.
        onCreate();
    }

    public void onCreate() {
    }

    public int getColor(int colorid) {
        return mView.getContext().getResources().getColor(colorid);
    }

    public String getString(int stringid) {
        // Returns "" when the view or its context is absent; getColor and px have no such check.
        if (mView != null && mView.getContext() != null)
            return mView.getContext().getResources().getString(stringid);
        return "";
    }

    public int px(int dimen) {
        // dimen is an index into PxDimenIds.pxDimenIds, not a pixel value.
        return mView.getContext().getResources().getDimensionPixelSize(PxDimenIds.pxDimenIds[dimen]);
    }

}
