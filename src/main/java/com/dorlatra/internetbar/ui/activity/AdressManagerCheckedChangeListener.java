/*
 * Reacts to the sex radio group by recording the choice in the activity's deliverySex field and
 * recolouring both buttons: the chosen one gets color_525266 and the other gets color_FF333344.
 */
package com.dorlatra.internetbar.ui.activity;

import android.widget.RadioGroup;

import com.dorlatra.internetbar.R;

class AdressManagerCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
  final AdressManagerActivity activity;

  AdressManagerCheckedChangeListener(AdressManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Checking rb_boy stores 0 and checking rb_girl stores 1; any other id leaves deliverySex and
    // both colours unchanged.
    switch (checkedId) {
      case R.id.rb_boy:
          activity.deliverySex = 0;
          activity.rbBoy.setTextColor(activity.getResources().getColor(R.color.color_525266));
          activity.rbGirl.setTextColor(activity.getResources().getColor(R.color.color_FF333344));
        break;
      case R.id.rb_girl:
          activity.deliverySex = 1;
          activity.rbBoy.setTextColor(activity.getResources().getColor(R.color.color_FF333344));
          activity.rbGirl.setTextColor(activity.getResources().getColor(R.color.color_525266));
        break;
      default:
    	  break;
    }
  }
}
