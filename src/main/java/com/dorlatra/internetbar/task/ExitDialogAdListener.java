/*
 * Click handler on the exit dialog's advert view that dismisses the dialog and posts an event with
 * code 6.
 */
package com.dorlatra.internetbar.task;

import android.view.View;

import com.dorlatra.internetbar.ad.Event;
import com.dorlatra.internetbar.ad.EventPoster;

class ExitDialogAdListener implements View.OnClickListener {
    final ExitDialog dialog;

    ExitDialogAdListener(ExitDialog target) {
        this.dialog = target;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        EventPoster.postEvent(new Event<>(6));
    }
}
