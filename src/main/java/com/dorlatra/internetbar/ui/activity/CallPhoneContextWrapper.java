package com.dorlatra.internetbar.ui.activity;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context wrapper for CallPhoneActivity that changes only where the audio service comes from.
 */
class CallPhoneContextWrapper extends ContextWrapper {
  final CallPhoneActivity activity;

  CallPhoneContextWrapper(CallPhoneActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public Object getSystemService(String name) {
    // The audio service is taken from the application context instead of the wrapped one
    if (Context.AUDIO_SERVICE.equals(name)) {
      return getApplicationContext().getSystemService(name);
    }
    return super.getSystemService(name);
  }
}
