/*
 * Click listener holding the CollagePeopleAdapter that created it; clicking runs an empty onClick
 * body and changes nothing.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

class CollagePeopleClickListener implements View.OnClickListener {
    final CollagePeopleAdapter adapter;

    CollagePeopleClickListener(CollagePeopleAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onClick(View view) { }
}
