/*
 * A GridView that measures to the full height of its rows and can report a touch released over
 * empty space to a listener. Without a listener set, touch handling is the plain GridView
 * behaviour.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.view;

import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

   NoScrollGridView.OnTouchInvalidPositionListener touchInvalidPositionListener;

   protected NoScrollGridView() {
      super(null);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The parent's height limit is replaced by AT_MOST with a very large size, so the grid takes
      // the height its rows need instead of the height it was given.
      super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      if (this.touchInvalidPositionListener == null) {
         return super.onTouchEvent(event);
      } else {
         // While disabled, super is skipped and the event counts as consumed if the view is
         // clickable or long-clickable.
         if (!this.isEnabled()) {
            return this.isClickable() || this.isLongClickable();
         }
         int position = this.pointToPosition((int)event.getX(), (int)event.getY());
         // A release outside of any item is reported to the listener
         if (event.getAction() == MotionEvent.ACTION_UP && position == INVALID_POSITION) {
            // Super still runs first so the grid ends its own press state; the listener's answer
            // then decides whether the event is consumed.
            super.onTouchEvent(event);
            return this.touchInvalidPositionListener.onTouchInvalidPosition(position);
         } else {
            return super.onTouchEvent(event);
         }
      }
   }

   public void setOnTouchInvalidPositionListener(
           NoScrollGridView.OnTouchInvalidPositionListener listener) {
      this.touchInvalidPositionListener = listener;
   }

   public static interface OnTouchInvalidPositionListener {

      boolean onTouchInvalidPosition(int position);
   }
}
