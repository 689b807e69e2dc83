/*
 * Keeps a reference to the activity; every decoration callback keeps RecyclerView.ItemDecoration's
 * default behaviour.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v7.widget.RecyclerView;

class CoinsDetailItemDecoration extends RecyclerView.ItemDecoration {
  final CoinsDetailActivity activity;

  CoinsDetailItemDecoration(CoinsDetailActivity activity) {
    this.activity = activity;
  }
}
