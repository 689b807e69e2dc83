/*
 * Gates swipe paging behind a flag that starts false, so the pager ignores drags until
 * setScanScroll(true) is called. With the flag off, both intercept and touch handling return
 * false, letting the touch pass on. Paging through setCurrentItem and scrollTo is never blocked.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.view;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

   private boolean scanScrollEnabled;

   protected NoScrollViewPager() {
      super(null);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      boolean result = this.scanScrollEnabled;
      if(!result) {
         result = false;
      } else {
         result = super.onInterceptTouchEvent(event);
      }

      return result;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      return !this.scanScrollEnabled?false:super.onTouchEvent(event);
   }

   @Override
   public void scrollTo(int x, int y) {
      super.scrollTo(x, y);
   }

   @Override
   public void setCurrentItem(int item) {
      super.setCurrentItem(item);
   }

   @Override
   public void setCurrentItem(int item, boolean smoothScroll) {
      super.setCurrentItem(item, smoothScroll);
   }

   /**
    * Takes effect from the next touch event, because both touch methods read the flag on every
    * call.
    */
   public void setScanScroll(boolean scanScroll) {
      this.scanScrollEnabled = scanScroll;
   }
}
