/*
 * Marker contract that adds nothing to LoadingView's callbacks.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;

public interface InjectedView extends LoadingView {
}
