/*
 * Static helpers behind a news screen's display settings: picture mode, font size, day/night skin,
 * and opening a news item. Each change is stored in NewsMemoryConfig or FontSizeManager and then
 * reported to NewsInfoDispatcher, so the host learns the new setting. Picture mode toggles on the
 * current mode read from DFTTSdkNewsConfig: with pictures, a choice dialog is shown; without
 * pictures, it goes straight back to pictures. The night switch first fades one view, then after a
 * fixed delay hands the night and day views to ViewAnimationHelper.
 */
package com.gx.dfttsdk.sdk.news.business.comment.presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import com.gx.dfttsdk.news.core_framework.bus.EventBus2;
import com.gx.dfttsdk.news.core_framework.utils.CommonUtils;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.news.presenter.NewsUrlBuilder;
import com.gx.dfttsdk.sdk.news.business.news.presenter.ViewAnimationHelper;
import com.gx.dfttsdk.sdk.news.business.open.enums.PicMode;
import com.gx.dfttsdk.sdk.news.common.base.EventHolder;
import com.gx.dfttsdk.sdk.news.common.dialog.PicModeDialog;
import com.gx.dfttsdk.sdk.news.common.dispatch.NewsInfoDispatcher;
import com.gx.dfttsdk.sdk.news.common.util.FontSizeManager;
import com.gx.dfttsdk.sdk.news.common.util.NewsUtils;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

/**
 * 无图模式切换控制器
 */
public class PicModeSwitcher {

	/**
	 * 无图模式回调
	 */
	public interface PicModeCallback {
		/**
		 * Called after a picture-mode change has been stored and reported.
		 */
		void onDone();
	}

	/**
	 * Pause in milliseconds between the fade in animateSwitch and the follow-up animations in
	 * animateIn and animateOut.
	 */
	private static final int ANIM_DELAY_MS = 500;

	/**
	 * 切换图片模式：有图时弹出选择框，无图时恢复为有图
	 */
	public static void switchPicMode(Activity activity, int from, PicModeCallback callback) {
		// Does nothing when no mode is set. Either no-picture mode goes back to pictures without a
		// dialog and calls back at once, while PIC_MODE waits for the dialog choice.
		PicMode picMode = DFTTSdkNewsConfig.getInstance().getPicMode();
		if (CommonUtils.isEmpty(picMode)) {
			return;
		}
		switch (picMode) {
			case PIC_MODE:
				showPicModeDialog(activity, from, callback);
				break;
			case NO_PIC_TRAFFIC:
			case NO_PIC_FORCE:
				NewsMemoryConfig.getInstance().setPicMode(PicMode.PIC_MODE);
				setPicMode(activity, PicMode.PIC_MODE);
				if (!CommonUtils.isEmpty(callback)) {
					callback.onDone();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 详情页“无图”按钮：同 switchPicMode，选择框按 gravity 显示
	 */
	public static void applyPicMode(Activity activity, int gravity, PicModeCallback callback) {
		switchPicMode(activity, gravity, callback);
	}

	/**
	 * 交给分发器处理新闻打开
	 */
	public static void openNewsDetail(Activity activity, News news) {
		NewsInfoDispatcher dispatcher = NewsInfoDispatcher.getInstance();
		if (!CommonUtils.isEmpty(dispatcher)) {
			// The URL from NewsUrlBuilder and the layout mode from NewsUtils are both derived from
			// the same news item.
			dispatcher.dispatchOperate(activity, NewsUrlBuilder.buildUrl(news), NewsUtils.getLayoutMode(news), news);
		}
	}

	/**
	 * 无图模式选择结果回调处理
	 */
	public static void setPicMode(Activity activity, PicMode picMode) {
		NewsInfoDispatcher dispatcher = NewsInfoDispatcher.getInstance();
		if (!CommonUtils.isEmpty(dispatcher)) {
			dispatcher.notifyNoImageMode(activity, picMode);
		}
	}

	/**
	 * 字体大小选择结果：同 openCategory
	 */
	public static void changeFontSize(Activity activity, String categoryCode, int mode,
									  EventHolder eventHolder, EventBus2 eventBus2) {
		openCategory(activity, categoryCode, mode, eventHolder, eventBus2);
	}

	/**
	 * 设置字体大小模式
	 * @param mode 字体大小模式
	 */
	public static void openCategory(Activity activity, String categoryCode, int mode,
									EventHolder eventHolder, EventBus2 eventBus2) {
		// 更新字体大小模式
		FontSizeManager.setFontSizeMode(mode + "");
		// 更新本地字体大小
		FontSizeManager.setFontSizeAndPost(categoryCode, eventHolder, eventBus2);

		// The dispatcher is notified only after the local font size has been stored and posted,
		// with the same category code and mode.
		NewsInfoDispatcher dispatcher = NewsInfoDispatcher.getInstance();
		if (!CommonUtils.isEmpty(dispatcher)) {
			dispatcher.notifyFontSizeChanged(activity, categoryCode, mode);
		}
	}

	/**
	 * 设置日间、夜间模式
	 */
	public static void switchNightMode(Activity activity, View night, View dayLight,
	                                   View panelContent) {
		// Returns without changes when the activity or any view is missing, or when the config or
		// dispatcher is unavailable. The toggle stores the inverse of the current mode in
		// NewsMemoryConfig, and the value then read back from DFTTSdkNewsConfig picks the
		// animation and is sent to the host.
		DFTTSdkNewsConfig design = DFTTSdkNewsConfig.getInstance();
		NewsInfoDispatcher dispatcher = NewsInfoDispatcher.getInstance();
		if (CommonUtils.isEmpty((Object) activity) || CommonUtils.isEmpty(night) || CommonUtils.isEmpty(dayLight)
				|| CommonUtils.isEmpty(panelContent)) {
			return;
		}
		NewsMemoryConfig memoryConfig = NewsMemoryConfig.getInstance();
		if (CommonUtils.isEmpty(design) || CommonUtils.isEmpty(dispatcher)) {
			return;
		}
		// 切换皮肤模式
		memoryConfig.setNightMode(!design.getNightMode());
		// 切换动画
		animateSwitch(night, dayLight, panelContent, design.getNightMode());
		dispatcher.notifyStyleSkinModeClick(activity, design.getNightMode());
	}

	/**
	 * 夜间、日间切换动画
	 * @param anchor 依赖View
	 */
	private static void animateSwitch(final View anchor, final View night,
							  final View dayLight, final boolean nightMode) {
		// Starts the anchor transparent and visible, shows the target view and hides the other,
		// then animates alpha over 300 ms: from 0 to 1 for night, or from 1 to 1 for day. The end
		// listener starts the follow-up animation.
		if (CommonUtils.isEmpty(anchor) || CommonUtils.isEmpty(night) || CommonUtils.isEmpty(dayLight)) {
			return;
		}
		anchor.setAlpha(0);
		anchor.setVisibility(View.VISIBLE);
		float from;
		if (nightMode) {
			from = 0;
			night.setVisibility(View.VISIBLE);
			dayLight.setVisibility(View.GONE);
		} else {
			from = 1.0f;
			night.setVisibility(View.GONE);
			dayLight.setVisibility(View.VISIBLE);
		}
		ObjectAnimator animator = ObjectAnimator.ofFloat(anchor, "alpha",
				from, 1.0f).setDuration(300);
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				if (nightMode) {
					animateIn(anchor, night, dayLight);
				} else {
					animateOut(anchor, night, dayLight);
				}
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
		animator.start();
	}

	/**
	 * 显示无图模式Dialog
	 * @param from 当前模式
	 * @param callback 选择后回调
	 */
	public static void showPicModeDialog(Activity activity, int from,
										 final PicModeCallback callback) {
		// The chosen mode is stored (PIC_MODE stores nothing here) and reported to the dispatcher,
		// then the callback runs; the from value only sets the dialog gravity.
		final PicModeDialog dialog = new PicModeDialog(activity);
		dialog.setGravity(from);
		dialog.setListener(new PicModeDialog.PicModeListener() {
			@Override
			public void onPicModeSelected(PicMode picMode) {
				// 更新设置
				NewsMemoryConfig memoryConfig = NewsMemoryConfig.getInstance();
				switch (picMode) {
					case PIC_MODE:
						// 有图模式

						break;
					case NO_PIC_TRAFFIC:
						// 无图模式
						memoryConfig.setPicMode(PicMode.NO_PIC_TRAFFIC);
						break;
					case NO_PIC_FORCE:
						// 无图模式（强制）
						memoryConfig.setPicMode(PicMode.NO_PIC_FORCE);
						break;
					default:
						break;
				}
				setPicMode(activity, picMode);
				if (!CommonUtils.isEmpty(callback)) {
					callback.onDone();
				}
			}
		});
		dialog.show();
	}

	/**
	 * 切换动画结束后，延时播放后续动画
	 * @param anchor 依赖View
	 */
	private static void animateIn(final View anchor, final View night,
						  final View dayLight) {
		if (CommonUtils.isEmpty(anchor) || CommonUtils.isEmpty(night) || CommonUtils.isEmpty(dayLight)) {
			return;
		}
		// Nine keyframe alphas: the day array stays at 1 for four steps and then falls to 0, while
		// the night array stays at 0 for four steps and then rises to 1.
		final float[] alphaDayLight = {1.0f, 1.0f, 1.0f, 1.0f, 0.6f,0.3f,0.2f,0.1f,0.0f};
		anchor.setVisibility(View.VISIBLE);
		night.setVisibility(View.VISIBLE);
		dayLight.setVisibility(View.GONE);
		final float[] alphaNight = {0.0f, 0.0f, 0.0f, 0.0f, 0.1f, 0.2f, 0.3f, 0.7f, 1.0f};
		// Runs after ANIM_DELAY_MS so the fade from animateSwitch is seen first; the offsets and
		// durations go straight to ViewAnimationHelper, and animateOut passes the same values in
		// reverse.
		anchor.postDelayed(new Runnable() {
			@Override
			public void run() {
				ViewAnimationHelper.animateNight(anchor, night, 0, 700, 0, 400, alphaDayLight);
				ViewAnimationHelper.animateDayLight(anchor, dayLight, -700, 0, 400, 0, alphaNight);
			}
		}, ANIM_DELAY_MS);
	}

	/**
	 * 切换动画结束后，延时播放后续动画
	 * @param anchor 依赖View
	 */
	private static void animateOut(final View anchor, final View night,
							      final View dayLight) {
		if (CommonUtils.isEmpty(anchor) || CommonUtils.isEmpty(night) || CommonUtils.isEmpty(dayLight)) {
			return;
		}
		final float[] alphaNight = {0.0f, 0.0f, 0.0f, 0.0f, 0.1f, 0.2f, 0.3f, 0.7f, 1.0f};
		anchor.setVisibility(View.VISIBLE);
		night.setVisibility(View.GONE);
		dayLight.setVisibility(View.VISIBLE);
		final float[] alphaDayLight = {1.0f, 1.0f, 1.0f, 1.0f, 0.6f,0.3f,0.2f,0.1f,0.0f};
		anchor.postDelayed(new Runnable() {
			@Override
			public void run() {
				ViewAnimationHelper.animateNight(anchor, night, 700, 0, 400, 0, alphaNight);
				ViewAnimationHelper.animateDayLight(anchor, dayLight, 0, -700, 0, 400, alphaDayLight);
			}
		}, ANIM_DELAY_MS);
	}

}
