/*
 * Base activity for the news screens, built on a presenter-backed activity. onCreate runs a fixed
 * sequence: it locks portrait, applies the SDK theme and stores font sizes, inflates the layout,
 * colours the status bar, and attaches swipe-back. It then wires the shared title bar and calls
 * the subclass hooks initData, initViews and setViewListener in that order. Three singletons are
 * shared state: the skin manager, which calls back onSkinChanged to reapply theme, font sizes and
 * status bar colour; the SDK config, which supplies status bar colour and night mode; and shared
 * preferences, which receive the font sizes. Title bar setters are null-guarded so layouts without
 * a title bar still work.
 */
package com.gx.dfttsdk.sdk.news.common.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.Presenter;
import com.gx.dfttsdk.news.core.common.infrastructure.expansion._BeamBaseActivity;
import com.gx.dfttsdk.news.core_framework.bus.EventBus2;
import com.gx.dfttsdk.news.core_framework.bus.Subscribe;
import com.gx.dfttsdk.news.core_framework.bus.ThreadMode;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.sdk.news.business.news.presenter.ActivityStack;
import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.skin.SkinChangeListener;
import com.gx.dfttsdk.sdk.news.common.skin.SkinManager;
import com.gx.dfttsdk.sdk.news.common.util.InputMethodLeakFixer;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.customer_webview.VideoEnabledWebView;
import com.gx.dfttsdk.sdk.news.common.widget.swipebacklayout.SwipeBackLayout;
import com.gx.dfttsdk.sdk.news.common.widget.swipebacklayout.SwipeBackUtils;
import com.gx.dfttsdk.sdk.news.common.widget.swipebacklayout.helper.SwipeBack;
import com.gx.dfttsdk.sdk.news.common.widget.swipebacklayout.helper.SwipeBackHelper;
import com.gx.dfttsdk.sdk.news.common.widget.systembar.SystemBarManager;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.global.listener.IImageLoader;

/**
 * Registers itself with SkinManager during onCreate and unregisters in onDestroy, so onSkinChanged
 * only fires while the activity is alive.
 */
public abstract class BaseActivity<T extends Presenter> extends _BeamBaseActivity<T> implements SkinChangeListener, SwipeBack {
    public static final String TAG = "BaseActivity";
    /**
     * Singletons are fetched once when the instance is constructed, before onCreate runs.
     */
    protected EventHolder eventHolder = EventHolder.getInstance();
    protected EventBus2 eventBus = EventBus2.getInstance();
    /**
     * 默认的头像options
     */
    protected DisplayImageOptions defaultAvatarOptions;
    /**
     * 默认的图片options
     */
    protected DisplayImageOptions defaultPicOptions;
    /**
     * Created in onCreate after setContentView, so getSwipeBackLayout and setEnableGesture2 must
     * not be called before onCreate has run.
     */
    protected SwipeBackHelper swipeBackHelper;
    /**
     * Set to this at the start of onCreate; applyFontSizeFromTheme and applyStatusBarColor read
     * it, so it must be assigned before either runs.
     */
    protected Context context;
    private SkinManager skinHelper = SkinManager.getInstance();
    private DFTTSdkNewsConfig config = DFTTSdkNewsConfig.getInstance();
    private NewsMemoryConfig globalHelper = NewsMemoryConfig.getInstance();
    protected TextView titleContent;
    protected TextView titleOptions;
    protected ImageView titleCenterIcon, titleBackIcon;
    protected TextView titleBackContent;
    protected View titleBackLayout, titleOptionsLayout, titleOptionsPromLayout;
    protected ImageView titleOptionsIcon;
    protected TextView titlePromText;
    protected View titleBar;
    /**
     * Created lazily by setStatusBarColor on first use and reused afterwards; released in
     * onDestroy.
     */
    protected SystemBarManager systemBarManager;

    /**
     * 通过此方法加载图片，可以控制加载图片的库
     *
     * @param context
     * @param url
     * @param image
     * @param options
     */
    public static void displayImage(Context context, String url, ImageView image, DisplayImageOptions options) {
        // The loader is looked up on every call, so a loader registered later is picked up; with
        // none registered the image view is left untouched.
        IImageLoader imageLoader = NewsMemoryConfig.getInstance().getImageLoader();
        if (null == imageLoader) {
            return;
        }
        imageLoader.displayImage(context, url, image, options);
    }

    /**
     * 滑动返回，关闭当前页面
     */
    @Override
    public void scrollToFinishActivity() {
        Logger.log("scrollToFinishActivity");
        // First hands the activity to SwipeBackUtils, then asks the swipe layout to animate the
        // page off screen.
        SwipeBackUtils.scrollToFinish(this);
        getSwipeBackLayout().scrollToFinish();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    protected int getThemeResId2() {
        // Read from the SDK singleton on every call, so a skin switch is reflected the next time
        // the theme is applied.
        return DFTTSdkNews.getInstance().getThemeResId();
    }

    /**
     * 设置状态栏颜色
     */
    protected void applyStatusBarColor() {
        if (!isStatusBarEnabled()) {
            return;
        }
        // The theme attribute is only a fallback: a non-null colour from the SDK config wins, e.g.
        // an integrator colour of 0xFF000000 is used even if the theme defines another.
        int defaultColor = ThemeAttrs.getColorAttr(context, R.attr.dftt_activity_status_bar_color);
        // 优先使用接入方设置的颜色
        Integer statusBarColor = config.getStatusBarColor();
        setStatusBarColor(statusBarColor != null ? statusBarColor : defaultColor);
    }

    /**
     * 是否启用状态栏
     * 子类可按需复写
     */
    protected boolean isStatusBarEnabled() {
        // Checked both here and in setStatusBarColor, so returning false in a subclass stops every
        // status bar change, including those made on skin switch.
        return true;
    }

    /**
     * 初始化标题栏
     */
    public void initTitleBar() {
        // Any of these lookups returns null when the layout has no title bar, which is why every
        // later use is null-checked.
        titleBar = findView(R.id.titleBar);
        titleBackIcon = (ImageView) findView(R.id.iv_title_back);
        titleContent = (TextView) findView(R.id.tv_title_content);
        titleOptions = (TextView) findView(R.id.tv_title_options);
        titleCenterIcon = (ImageView) findView(R.id.iv_title_center);
        titleBackContent = (TextView) findView(R.id.tv_title_back_content);
        titleBackLayout = findView(R.id.ll_title_back);
        titleOptionsLayout = findView(R.id.fl_title_options);
        titleOptionsPromLayout = findView(R.id.rl_title_options_prom);
        titleOptionsIcon = (ImageView) findView(R.id.iv_title_options);
        titlePromText = (TextView) findView(R.id.tv_title_prom);
        if (!ObjectUtils.isNull(titleContent)) {
            // Content, options text, options icon, centre icon and options layout start hidden;
            // the setters below make them visible on demand, while the back layout keeps its
            // layout visibility.
            titleContent.setVisibility(View.GONE);
        }
        if (!ObjectUtils.isNull(titleOptions)) {
            titleOptions.setVisibility(View.GONE);
        }
        if (!ObjectUtils.isNull(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(View.GONE);
        }
        if (!ObjectUtils.isNull(titleCenterIcon)) {
            titleCenterIcon.setVisibility(View.GONE);
        }
        if (!ObjectUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.GONE);
        }
        if (!ObjectUtils.isNull(titleBackLayout)) {
            titleBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back clicks go through onTitleBackClick so subclasses can override the
                    // behaviour.
                    onTitleBackClick();
                }
            });
        }
        if (!ObjectUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleOptionsClick();
                }
            });
        }
        // Called last so subclass code sees all title bar fields already resolved and listeners
        // attached.
        onTitleBarInitialized();
    }

    /**
     * 初始化标题栏完成
     */
    protected void onTitleBarInitialized() {
    }

    /**
     * 标题栏返回按钮处理
     */
    protected void onTitleBackClick() {
        // The page closes only when the back icon exists and is visible; with a hidden back icon,
        // finishSafely receives false and the click does nothing.
        finishSafely(!ObjectUtils.isNull(titleBackIcon)
            && titleBackIcon.getVisibility() == View.VISIBLE);
    }

    /**
     * 标题栏options按钮处理
     */
    protected void onTitleOptionsClick() {
    }

    /**
     * 获取需要隐藏输入法的view
     *
     * @return
     */
    protected View getHideInputView() {
        // Default null makes onPause and finishSafely fall back to the currently focused view when
        // hiding the keyboard.
        return null;
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInput() {
        hideSoftInput(null);
    }

    /**
     * 隐藏输入法
     *
     * @param v 为null时使用当前获取焦点的view
     */
    private void hideSoftInput(View v) {
        // A null view means use the current focus with HIDE_NOT_ALWAYS, and if nothing has focus
        // nothing is hidden; an explicit view is hidden with flags 0.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == v) {
            v = getCurrentFocus();
            if (null != v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @SuppressLint("NewApi")
    public void setTitleBarTransparent() {
        if (!ObjectUtils.isNull(titleBar)) {
            // Alpha 0, so the title bar becomes fully see-through.
            titleBar.setBackgroundColor(0x00000000);
        }
    }

    /**
     * 获取标题栏options布局
     */
    public View getTitleOptionsLayout() {
        return titleOptionsLayout;
    }

    @Override
    public View findViewById(int id) {
        // Views not found in the window hierarchy are looked up through the swipe-back helper;
        // before onCreate creates the helper only the normal lookup runs.
        View view = super.findViewById(id);
        if (view == null) {
            if (this.swipeBackHelper != null) {
                view = swipeBackHelper.findViewById(id);
            }
        }
        return view;
    }

    @Override
    public Resources getResources() {// 使Android 系统的字体大小不改变应用内显示
        try {
            // Runs on every resource access: the configuration is reset to defaults, so a larger
            // system font scale does not enlarge in-app text; any failure falls back to the
            // unmodified resources.
            Resources res = super.getResources();
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            return super.getResources();
        }
    }

    /**
     * 能否手势滑动返回
     *
     * @param enable
     */
    @Override
    public void setEnableGesture2(boolean enable) {
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        // Relies on swipeBackHelper being set, so this is only valid after onCreate.
        swipeBackLayout.setEnableGesture(enable);
    }

    /**
     * 设置默认头像的图片配置
     *
     * @param resDefaultPic
     * @param resFailPic
     */
    public void setDefaultImageOptions(int resDefaultPic, int resFailPic) {
        // The same drawable is used while loading and for an empty URL; onCreate passes the
        // default avatar for both arguments, so loading, empty and failure all look the same.
        defaultAvatarOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(resDefaultPic)
            .showImageForEmptyUri(resDefaultPic)
            .showImageOnFail(resFailPic)
            .build();
    }

    /**
     * setContentView之后的流程
     *
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * findViews
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 显示editText内容
     *
     * @param editText
     * @param result
     * @param default_hint
     */
    protected void setEditText(EditText editText, String result, int default_hint) {
        if (ObjectUtils.isNull(editText)) {
            return;
        }
        if (StringUtils2.isEmpty(result)) {
            editText.setText("");
            // An empty result clears the field and shows the hint resource instead, so an old
            // value never stays visible.
            editText.setHint(context.getString(default_hint));
        } else {
            editText.setText(result);
        }
    }

    /**
     * 显示文案内容
     */
    protected void setText(TextView txt, int id) {
        if (ObjectUtils.isNull(txt)) {
            return;
        }
        // The int is passed to setText as a string resource id, not as text.
        txt.setText(id);
    }

    /**
     * 显示文案内容
     */
    protected void setText2(TextView txt, int id) {
        if (ObjectUtils.isNull(txt)) {
            return;
        }
        txt.setText(id);
    }

    /**
     * 显示文案内容
     */
    protected void setText(TextView txt, String result) {
        if (ObjectUtils.isNull(txt)) {
            return;
        }
        // An empty string leaves whatever text the view already had; nothing is cleared.
        if (StringUtils2.isEmpty(result)) {
        } else {
            txt.setText(result);
        }
    }

    public void pauseWebView(VideoEnabledWebView mWebView2) {
        if (mWebView2 != null) {
            try {
                // Any exception from pausing the web view is swallowed; a null view is ignored.
                mWebView2.onPause();
            } catch (Exception e) {
            }
        }
    }

    protected abstract int getLayoutId();

    @Override
    public void onBackPressed() {
        // Always closes via finishSafely with true, so the keyboard is hidden and the activity is
        // removed from ActivityStack before finishing.
        finishSafely(true);
    }

    protected void setStatusBarColor(Integer statusBarColor) {
        if (!isStatusBarEnabled() || statusBarColor == null) {
            return;
        }
        if (systemBarManager == null) {
            // Created once and reused, so repeated calls from onSkinChanged only reconfigure the
            // same manager.
            systemBarManager = SystemBarManager.create(this);
        }
        systemBarManager
            // 启用状态栏
            .setStatusBarEnabled(true)
            // 状态栏背景色
            .setStatusBarColor(statusBarColor)
            // 状态栏字体是否为深色
            .setStatusBarDarkFont(!config.getNightMode())
            .setNavigationBarEnabled(true)
            .setTransparentNavigation(false)
            // 应用配置
            .apply();
    }

    /**
     * 供给外部调用，设置标题
     *
     * @param titleStr
     */
    public void setTitleContent(String titleStr) {
        if (!ObjectUtils.isNull(titleContent)) {
            titleContent.setVisibility(View.VISIBLE);
            titleContent.setText(titleStr);
        }
    }

    /**
     * 设置默认图片的图片配置
     *
     * @param resDefaultPic
     * @param resFailPic
     */
    public void setDefaultPicOptions(int resDefaultPic, int resFailPic) {
        defaultPicOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(resDefaultPic)
            .showImageForEmptyUri(resDefaultPic)
            .showImageOnFail(resFailPic)
            .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced here and again in onResume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {// 设置竖屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        context = this;
        // The theme is applied before setContentView so the inflated layout and the theme
        // attribute reads below resolve against the SDK theme.
        setTheme(getThemeResId2());
        applyFontSizeFromTheme();
        if (!ObjectUtils.isNull(skinHelper)) {
            // The registration is undone in onDestroy; without that the singleton listener list
            // would keep this activity.
            skinHelper.addListener(this);
        }
        setDefaultImageOptions(R.drawable.shdsn_ic_default_user_avatar, R.drawable.shdsn_ic_default_user_avatar);
        setDefaultPicOptions(R.drawable.shdsn_ic_default_pic_bg, R.drawable.shdsn_ic_default_pic_bg);
        setContentView(getLayoutId());
        // Needs context and the content view, so it must follow both assignments.
        applyStatusBarColor();
        swipeBackHelper = new SwipeBackHelper(this);
        // Attached after setContentView, because the helper works on the already inflated
        // hierarchy.
        swipeBackHelper.init();

        // The title bar is resolved before the subclass hooks so initData and initViews can call
        // the title setters.
        initTitleBar();
        initData(savedInstanceState);
        initViews(savedInstanceState);
        setViewListener();
    }

    /**
     * 根据Theme设置字体大小
     */
    private void applyFontSizeFromTheme() {
        float titleSize = ThemeAttrs.getDimensionAttr(context, R.attr.dftt_news_item_ts_title);
        // Stores the theme sizes converted with spToPx under preference keys that BaseFragment
        // writes too; whichever page applied its theme last determines the stored values.
        PrefsUtils.putFloat(context, "gxcoreframework_font_size_news_title", DensityUtils.spToPx(context, titleSize));
        float tagSize = ThemeAttrs.getDimensionAttr(context, R.attr.dftt_news_item_ts_tag);
        PrefsUtils.putFloat(context, "gxcoreframework_font_size_news_tag", DensityUtils.spToPx(context, tagSize));
    }

    protected abstract void setViewListener();

    /**
     * 关闭页面
     */
    public void closePage(boolean finish) {
        // Unlike finishSafely, this neither hides the keyboard nor touches ActivityStack.
        if (finish) finish();
    }

    @Override
    protected void onDestroy() {
        if (!ObjectUtils.isNull(skinHelper)) {
            // Unregisters first so no skin callback reaches a destroyed activity.
            skinHelper.removeListener(this);
        }
        if (!ObjectUtils.isNull(swipeBackHelper)) {
            swipeBackHelper.onDestroy();
        }
        if (!ObjectUtils.isNull(systemBarManager)) {
            systemBarManager.release();
        }
        // 修复输入法内存泄露
        InputMethodLeakFixer.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }

    /**
     * Empty bus handlers, one per thread mode, all sticky; a subclass overrides the one for the
     * thread it needs.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(EventHolder eventHolder) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void onEventBackgroundThread(EventHolder eventHolder) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(EventHolder eventHolder) {
    }

    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onEventAsync(EventHolder eventHolder) {
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the page leaves the foreground, using getHideInputView or the
        // focused view.
        hideSoftInput(getHideInputView());
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!ObjectUtils.isNull(swipeBackHelper)) {
            // Swipe-back setup is finished only after the framework's post-create step; guarded
            // because onCreate may not have created the helper.
            swipeBackHelper.onPostCreate();
        }
    }

    @Override
    protected void onResume() {
        // Theme and font sizes are reapplied on each resume so a skin change made while this page
        // was in the background takes effect.
        setTheme(getThemeResId2());
        applyFontSizeFromTheme();
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {// 设置竖屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    public void onSkinChanged() {
        // Called by SkinManager; sets the new theme, refreshes stored font sizes and recolours the
        // status bar, but already inflated views keep their old attributes.
        setTheme(getThemeResId2());
        // 主题切换后也要切换字体大小
        applyFontSizeFromTheme();
        applyStatusBarColor();
    }

    /**
     * 重新设置title内容
     *
     * @param txt
     */
    public void setTitleContent(int txt) {
        if (!ObjectUtils.isNull(titleContent)) {
            titleContent.setVisibility(View.VISIBLE);
            // Goes through getResources, which also resets the font scale as described above.
            titleContent.setText(getResources().getString(txt));
        }
    }

    /**
     * 设置标题字体颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        if (!ObjectUtils.isNull(titleContent)) {
            titleContent.setTextColor(color);
        }
    }

    /**
     * 供给外部调用
     *
     * @param palnningNo
     */
    public void setTitleOptions(String palnningNo) {
        // Shows both the options layout and its text; the options icon is left as it is.
        if (!ObjectUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleOptions)) {
            titleOptions.setVisibility(View.VISIBLE);
            titleOptions.setText(palnningNo);
        }
    }

    public void setTitleOptionsVisible(boolean isVisible) {
        if (!ObjectUtils.isNull(titleOptionsLayout)) {
            // Layout, prom layout and icon are toggled together; the options text view is not
            // changed.
            titleOptionsLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (!ObjectUtils.isNull(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (!ObjectUtils.isNull(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 供给外部调用，设置是否选中
     */
    public void setTitleOptionsSelected(boolean selected) {
        if (!ObjectUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(View.VISIBLE);
            // Forces the whole options area visible, then sets the selected state that a
            // state-list drawable on the icon can react to.
            titleOptionsIcon.setSelected(selected);
        }
    }

    /**
     * 供给外部调用，设置titleOptions字体颜色
     *
     * @param color
     */
    public void setTitleOptionsColor(int color) {
        if (!ObjectUtils.isNull(titleOptions)) {
            titleOptions.setTextColor(color);
        }
    }

    /**
     * 设置标题中间Icon
     *
     * @param resId
     */
    public void setTitleCenterIcon(int resId) {
        if (!ObjectUtils.isNull(titleCenterIcon)) {
            titleCenterIcon.setVisibility(View.VISIBLE);
            titleCenterIcon.setImageResource(resId);
        }
    }

    /**
     * title返回文字
     *
     * @param resId
     */
    public void setTitleBackText(int resId) {
        // Showing back text also makes the back layout and icon visible, which in turn lets
        // onTitleBackClick close the page.
        if (!ObjectUtils.isNull(titleBackLayout)) {
            titleBackLayout.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleBackIcon)) {
            titleBackIcon.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleBackContent)) {
            titleBackContent.setText(getResources().getString(resId));
        }
    }

    /**
     * 供给外部调用
     *
     * @param text
     */
    public void setTitleBackContent(String text) {
        if (!ObjectUtils.isNull(titleBackLayout)) {
            titleBackLayout.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleBackIcon)) {
            titleBackIcon.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleBackContent)) {
            titleBackContent.setText(text);
        }
    }

    /**
     * title返回图标
     *
     * @param resId
     */
    public void setTitleBackIcon(int resId) {
        if (!ObjectUtils.isNull(titleBackLayout)) {
            titleBackLayout.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleBackIcon)) {
            titleBackIcon.setVisibility(View.VISIBLE);
            titleBackIcon.setImageResource(resId);
        }
    }

    /**
     * 供给外部调用
     */
    public void setTitleBackVisible(boolean isVisible) {
        if (!ObjectUtils.isNull(titleBackLayout)) {
            titleBackLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (!ObjectUtils.isNull(titleBackIcon)) {
            // Hiding the back icon also disables closing from the back layout, since
            // onTitleBackClick checks its visibility.
            titleBackIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 供给外部调用 显示icon
     */
    public void showTitleOptionsIcon(int id) {
        // Makes the options layout, the prom layout and the icon visible, then sets the icon
        // image.
        if (!ObjectUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(View.VISIBLE);
            titleOptionsIcon.setImageResource(id);
        }
    }

    public void setTitleOptionsText(int resId) {
        if (!ObjectUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleOptions)) {
            titleOptions.setVisibility(View.VISIBLE);
            // Makes the options layout and text visible and sets text from a string resource; the
            // icon is left as it is.
            titleOptions.setText(getResources().getString(resId));
        }
    }


    /**
     * 供给外部调用 显示icon
     */
    public void showTitleOptionsPromIcon(int id) {
        // Same steps as showTitleOptionsIcon: all three option views are made visible and the icon
        // image is set.
        if (!ObjectUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(View.VISIBLE);
            titleOptionsIcon.setImageResource(id);
        }
    }

    /**
     * 安全的关闭页面，页面未在关闭中才可以finish
     */
    public void finishSafely(boolean hideInputView) {
        // A second call while the activity is already finishing returns immediately, so the stack
        // removal and finish run at most once.
        if (isFinishing()) {
            return;
        }
        // With false nothing happens at all; the page stays open.
        if (hideInputView) {
            hideSoftInput(getHideInputView());
            ActivityStack.getInstance().finishActivity(this);
            finish();
        }
    }

    /**
     * 设置标题栏prom文案
     * 供给外部调用
     *
     * @param palnningNo
     */
    public void setTitlePromText(String palnningNo) {
        if (!ObjectUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(View.VISIBLE);
        }
        if (!ObjectUtils.isNull(titlePromText)) {
            // The badge is hidden for null, empty or "0"; e.g. "3" shows the badge with text 3.
            if (StringUtils2.isEmpty(palnningNo) || StringUtils2.isEqual(palnningNo, "0")) {
                titlePromText.setVisibility(View.GONE);
            } else {
                titlePromText.setVisibility(View.VISIBLE);
                titlePromText.setText(palnningNo);
            }
        }
    }

    /**
     * 设置标题背景色
     *
     * @param color
     */
    public void setTitleBarBackgroundColor(int color) {
        if (!ObjectUtils.isNull(titleBar)) {
            // Null-guarded like the other setters; does nothing when the layout has no title bar.
            titleBar.setBackgroundColor(color);
        }
    }

}
