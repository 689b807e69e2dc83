/*
 * Lifecycle callbacks an activity forwards to its presenter, one for each Activity callback of the
 * same name.
 */
package com.lornelia.base;

import android.os.Bundle;

/**
 * A presenter that follows the lifecycle of the activity it belongs to; the activity forwards
 * each callback.
 */
public interface IActivityPresenter {

    void onCreate(Bundle saveInstance);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onStart();

    void onPause();

    void onStop();

    void onDestory();

    void onSaveInstanceState(Bundle outState);
}
