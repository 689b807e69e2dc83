/*
 * Dialog button handler that cancels the dialog it belongs to, whichever button was pressed.
 */
package com.dorlatra.internetbar.task;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	CancelDialogListener() {}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancelling, unlike dismissing, also runs any cancel listener set on the dialog.
		dialog.cancel();
	}
}
