/*
 * Finds the web view in the news layout and stores it in mWebView, throwing if the id is missing;
 * unbind sets the field back to null.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;

public class NewsActivity$$ViewBinder<T extends NewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_webview, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
