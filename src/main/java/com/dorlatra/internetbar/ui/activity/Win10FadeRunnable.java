/*
 * Runnable that fades the Win10Activity header image out and back in. run builds two alpha
 * animators on activity.headerImage, one from 1 to 0 and one from 0 to 1, and attaches a listener
 * to each. It then plays them in sequence with a decelerating interpolator.
 */
package com.dorlatra.internetbar.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

class Win10FadeRunnable implements Runnable {
  final Win10Activity activity;

  Win10FadeRunnable(Win10Activity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds fresh animators. setDuration on an AnimatorSet applies to each child
   * animator, so the fade-out and the fade-in each last 2000 ms, about 4000 ms in total.
   */
  @Override
  public void run() {
    /**
     * 新建一个AnimatorSet动画实例，这个类提供了一套创建和运行动画的API
     * 能够将一组动画进行关联，使之成为一个动画集合
     * 也可以用AnimatorSet设置联动执行的规则，
     * 比如播放次序，动画时长，以及播放/取消行为。
     */
    AnimatorSet animatorSet = new AnimatorSet();

    /**
     * 调用ObjectAnimator.ofFloat()返回一个ObjectAnimator对象，
     * 第1个参数为HeaderImage对象
     * 第2个参数为"alpha"，制定改变透明度
     */
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.headerImage, "alpha", 1f, 0f);
    //设置监听
    objectAnimator.addListener(new AdRestartListener(this));
    ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(activity.headerImage, "alpha", 0f, 1f);
    //设置监听
    objectAnimator1.addListener(new AdBindingAnimatorListener(this));
    //动画时长共2000毫秒
    animatorSet.setDuration(2000);
    //设置减速插值器
    animatorSet.setInterpolator(new DecelerateInterpolator());
    //先播放objectAnimator，再播放objectAnimator1
    animatorSet.play(objectAnimator1).after(objectAnimator);
    //播放动画
    animatorSet.start();

  }
}
