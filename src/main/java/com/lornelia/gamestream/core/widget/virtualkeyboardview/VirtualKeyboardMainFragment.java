/*
 * Shows a keyboard-picker panel with three tabs (config list, collected keyboards, my keyboards)
 * in a ViewPager, plus an info bar for the selected keyboard and a container that swaps in a
 * keyboard search list or the office keyboard. A KeyboardActionHelper presenter reports selections
 * through doSelectedTask and like/collect results through likeSuccess and collectSuccess, and
 * those callbacks share the currentTab, selectedPosition and selectedData fields with the edit,
 * use and search handlers. Edit, create and use actions are passed to a FragmentActionListener and
 * then the panel closes through its exit callback. On first layout, a chain of three guide dialogs
 * can run, gated by stored preference flags.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelia.base.db.SPController;
import com.lornelia.base.util.eventbus.org.greenrobot.EventBus;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.ui.dialog.KeyboardGuideDialog2;
import com.lornelia.gamestream.core.ui.dialog.OfficeKeyboardGuideDialog;
import com.lornelia.gamestream.core.ui.dialog.ShowTextKeyboardGuideDialog;
import com.lornelia.gamestream.core.ui.dialog.TextKeyboardGuideDialog;
import com.lornelia.gamestream.core.utils.ToastUtil;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ClassifyData;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.CustomeKeyboardFragment;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.KeyboardUseGuideFragment;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.OfficalKeyboardFragment;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.action.KeyboardActionHelper;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.GuideExitListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.VirtualKeyboardMainVPAdapter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.contract.KeyboardContract;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget.CommonViewPager;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget.KeyboardTextPopup;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.KeyTypeInfo;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:自定义键盘主界面，从配置列表、收藏列表、我的键盘中选择一种键盘
 */

public class VirtualKeyboardMainFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener, KeyboardContract.ConfigActionView {
    /**
     * The inflated layout is kept across onCreateView calls, so initViews and every listener
     * registration run only once per fragment instance.
     */
    private View rootView;
    private TextView configListTab;
    private TextView collectListTab;
    private TextView myConfigTab;
    private ImageView loveIcon;
    private TextView loveText;
    private ImageView collectIcon;
    private TextView collectText;
    private View backButton;
    private View configListIndicator;
    private View collectListIndicator;
    private View myConfigIndicator;
    private LinearLayout useButton;
    private CommonViewPager tabPager;
    private VirtualKeyboardMainVPAdapter vpAdapter;
    private List<String> tabTitles;//三个tab的内容
    /**
     * May be null; without it, edit, create and guide-exit do nothing beyond their toasts, and
     * closing only leaves search mode.
     */
    private FragmentActionListener actionListener;

    /**
     * Created in initViews with this fragment as its view; it calls back into doSelectedTask,
     * likeSuccess, collectSuccess and showToast.
     */
    private KeyboardActionHelper presenter;
    /**
     * Values seen in this code are -1 (nothing selected), 0 (config list), 1, 2 and 3 (office
     * keyboard); updateTabStyle stores 2 for pager page 1 and 1 for pager page 2, so it is not
     * always equal to the pager index.
     */
    private int currentTab;//ConfigList/CollectList/MyConfig，默认是0
    /**
     * -1 means no selection; onEditClicked and onUseClicked refuse to act while it is -1.
     */
    private int selectedPosition = -1;//选中项的位置
    /**
     * Holds a ClassifyData, a KeyboardConfigNew or null, as set by doSelectedTask; like and
     * collect only act when it is a KeyboardConfigNew.
     */
    private Object selectedData; //选中的内容，官方键盘/自定义键盘
    private TextKeyboardGuideDialog textKeyboardDialog;//切换文本键盘提示
    private ShowTextKeyboardGuideDialog guideDialog;//显示文本键盘提示
    private OfficeKeyboardGuideDialog officeKeyboardDialog;//官方键盘提示
    private KeyboardGuideDialog2 tipDialog;

    /**
     * Decode options built once from the screen size in initViews and reused each time the course
     * image is shown.
     */
    private BitmapFactory.Options bitmapOptions;
    /**
     * Filled by the first global-layout pass, which always runs before the office keyboard guide
     * can open, because that dialog is only reached through the text-keyboard guide chain started
     * there.
     */
    private int[] tabPagerLocation;
    private int[] useButtonLocation;
    private int[] useButtonSize;//使用按钮的宽高
    /**
     * Read once in initViews; when true, no layout listener is added and showTextKeyboardDialog
     * returns at once.
     */
    private boolean textGuideShown;//是否已经显示过文本键盘的新手引导
    private int viewportWidth;//视图窗口的宽度

    /**
     * The fragment currently shown in the search container; switchFragment hides it before showing
     * another.
     */
    private Fragment currentFragment;//显示的场景fragment，官方键盘/自定义键盘
    private CustomeKeyboardFragment customFragment;//自定义键盘
    private OfficalKeyboardFragment officalFragment;//官方键盘场景

    //主界面顶部布局
    private ViewGroup keyboardInfoLayout;
    private TextView shopButton;
    private TextView keyboardNameView;
    private TextView useCountView;
    private TextView authorView;
    private TextView classifyView;

    private EditText searchInput;
    private FrameLayout fragmentContainer;//顶部搜索栏下面的layout

    private ViewGroup courseContainer;//使用教程
    private FrameLayout guideLayout;//教程布局
    private Fragment guideFragment; //教程布局
    /**
     * Shared by every KeyboardUseGuideFragment that onUseClicked creates, so each guide exit runs
     * the same close-and-notify path.
     */
    private GuideExitListener guideExitListener;//关闭教程界面的回调

    private TransparencyDialog transparencyDialog;//设置透明度的对话框
    /**
     * One popup instance, created lazily, is reused for all four info fields; popPosition holds
     * the x and y offsets it computes.
     */
    private KeyboardTextPopup tipPopup;
    private int[] popPosition;

    /**
     * Page 0 also leaves search mode, so the config list is not left hidden behind the search
     * container.
     */
    public void setCurrentPage(int position) {
        if (tabPager != null) {
            tabPager.setCurrentItem(position);
        }
        if (position == 0) {
            setSearchMode(false);
        }
    }

    /**
     * 切换fragment，显示/隐藏替换，不使用replace跳转
     */
    private FragmentTransaction switchFragment(Fragment newFragment) {
        // Returns an uncommitted transaction; each caller in this class calls commit() on it.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment is added only on its first use; after that it is shown or hidden, so its view
        // and loaded data survive switching between the office and search fragments.
        if (!newFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.dl_dialog_virtual_main_fragmentlayout, newFragment);
        } else {
            // This branch assumes currentFragment is set, which holds whenever newFragment was
            // added earlier through this method.
            transaction.hide(currentFragment).show(newFragment);
        }
        // Recorded before the caller commits, so a later call hides the right fragment even if the
        // commit has not run yet.
        currentFragment = newFragment;
        return transaction;
    }

    //显示文本键盘打开方式提示
    private void showTextKeyboardGuide() {
        // Second step of the guide chain: opened from the text-keyboard dialog callback, skipped
        // when the stored flag is already true.
        boolean textKeyboardGuide = SPController.getInstance().getBooleanValue("key_guide_show_text_keyboard_view", false);
        if (!textKeyboardGuide) {
            if (guideDialog == null) {
                guideDialog = new ShowTextKeyboardGuideDialog(getActivity(), new ShowTextKeyboardGuideDialog.ShowTextKeyboardListener() {
                    @Override
                    public void onClickedShowTextKeyboardClicked() {
                        // Clicking this dialog moves on to the office-keyboard guide and drops the
                        // reference so a later call builds a new dialog.
                        showOfficeKeyboardGuide();
                        guideDialog = null;
                    }
                });
            }
            if (!guideDialog.isShowing()) {
                guideDialog.show();
            }
        }
    }

    /**
     * 设置是否显示课程教程图片
     *
     * @param visibility
     */
    private void setCourseVisible(int visibility) {
        courseContainer.setVisibility(visibility);
        // Showing decodes the course image again each time, because hiding recycles the bitmap.
        if (visibility == View.VISIBLE) {
            Resources res = this.getResources();
            BitmapDrawable bitmapDrawable = new BitmapDrawable(res, BitmapLoader.getInstence().decodeBitmapResource(res, R.mipmap.dl_gkeyboard_course_1, bitmapOptions));
            courseContainer.setBackground(bitmapDrawable);
        } else {
            // Hiding recycles the bitmap so the full-screen image's memory is released while the
            // course is not visible.
            if (courseContainer.getBackground() != null && courseContainer.getBackground() instanceof BitmapDrawable) {
                BitmapDrawable drawable = (BitmapDrawable) courseContainer.getBackground();
                Bitmap bitmap = drawable.getBitmap();
                bitmap.recycle();
            }
            courseContainer.setBackground(null);
        }
    }

    private void initViews(View view) {
        // Created and started before any view lookup, so presenter callbacks have a live view to
        // report to.
        presenter = new KeyboardActionHelper(getContext(), this);
        presenter.onCreate();

        // Decode options use the screen's pixel size when display metrics exist, and getOptions(1)
        // otherwise.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        if (dm != null) {
            bitmapOptions = BitmapLoader.getInstence().getOptions(dm.widthPixels, dm.heightPixels);
        } else {
            bitmapOptions = BitmapLoader.getInstence().getOptions(1);
        }
        configListTab = view.findViewById(R.id.dl_dialog_virtual_main_configlist);
        collectListTab = view.findViewById(R.id.dl_dialog_virtual_main_collectlist);
        myConfigTab = view.findViewById(R.id.dl_dialog_virtual_main_myconfig);
        configListIndicator = view.findViewById(R.id.dl_dialog_virtual_main_configlist_indicator);
        collectListIndicator = view.findViewById(R.id.dl_dialog_virtual_main_collectlist_indicator);
        myConfigIndicator = view.findViewById(R.id.dl_dialog_virtual_main_myconfig_indicator);
        tabPager = view.findViewById(R.id.dl_dialog_virtual_main_viewpager);
        courseContainer = view.findViewById(R.id.dl_gkeyboard_course_use_1);
        guideLayout = view.findViewById(R.id.dl_gkeyboard_guide_layout);
        fragmentContainer = view.findViewById(R.id.dl_dialog_virtual_main_fragmentlayout);

        keyboardInfoLayout = (ViewGroup) view.findViewById(R.id.dl_virtual_main_keyboard_info);
        shopButton = (TextView) view.findViewById(R.id.dl_dialog_virtual_main_shop);
        keyboardNameView = (TextView) view.findViewById(R.id.dl_virtual_main_keyboard_name);
        useCountView = (TextView) view.findViewById(R.id.dl_virtual_main_use_count);
        authorView = (TextView) view.findViewById(R.id.dl_virtual_main_author);
        classifyView = (TextView) view.findViewById(R.id.dl_virtual_main_classify);
        loveIcon = view.findViewById(R.id.dl_virtual_main_love_icon);
        loveText = view.findViewById(R.id.dl_virtual_main_love);
        collectIcon = view.findViewById(R.id.dl_virtual_main_collect_icon);
        collectText = view.findViewById(R.id.dl_virtual_collect);

        searchInput = view.findViewById(R.id.dl_keyboard_search_text);

        backButton = view.findViewById(R.id.dl_virtual_main_back);
        useButton = view.findViewById(R.id.dl_dialog_virtual_main_use);
        myConfigTab.setOnClickListener(this);
        configListTab.setOnClickListener(this);
        collectListTab.setOnClickListener(this);
        authorView.setOnTouchListener(this);
        keyboardNameView.setOnTouchListener(this);
        useCountView.setOnTouchListener(this);
        classifyView.setOnTouchListener(this);
        shopButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        useButton.setOnClickListener(this);

        view.findViewById(R.id.dl_virtual_main_search).setOnClickListener(this);
        view.findViewById(R.id.dl_dialog_virtual_main_exit).setOnClickListener(this);
        view.findViewById(R.id.dl_dialog_virtual_main_trans).setOnClickListener(this);
        view.findViewById(R.id.dl_dialog_virtual_main_create).setOnClickListener(this);
        view.findViewById(R.id.dl_dialog_virtual_main_edit).setOnClickListener(this);

        view.findViewById(R.id.dl_gkeyboard_use_step_1).setOnClickListener(this);

        view.findViewById(R.id.dl_virtual_main_love_layout).setOnClickListener(this);
        view.findViewById(R.id.dl_virtual_collect_layout).setOnClickListener(this);

        // Consumes every touch on the side background so taps there do not reach views underneath.
        view.findViewById(R.id.dl_dialog_virtual_main_bgview).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;//点击左右两侧背景拦截，避免误触
            }
        });
        // Matches currentTab = 0 on the next line; updateTabStyle keeps colour, indicator and
        // currentTab in step after this.
        configListTab.setTextColor(getResources().getColor(R.color.dl_virtual_keyboard_yellow_color));//默认选中配置列表
        currentTab = 0;
        vpAdapter = new VirtualKeyboardMainVPAdapter(getContext(), getFragmentManager());
        tabTitles = new ArrayList<>();
        tabTitles.add(getResources().getString(R.string.dl_virtual_keyboard_configlist));
        tabTitles.add(getResources().getString(R.string.dl_virtual_keyboard_collectlist));
        tabTitles.add(getResources().getString(R.string.dl_virtual_keyboard_mine));
        vpAdapter.setData(tabTitles);
        tabPager.addOnPageChangeListener(this);//监听虚拟键盘切换变化
        tabPager.setCurrentItem(0);
        // With three pages, a limit of 3 keeps every tab's fragment alive when switching.
        tabPager.setOffscreenPageLimit(3);//预加载页面
        tabPager.setAdapter(vpAdapter);
        //读取透明度值
        GlobalConfig.keyTransparency = SPController.getInstance().getIntValue("key_trans_num", 128);
        // The shop button is hidden when the stored "key_is_sdk" flag is true, and shown
        // otherwise.
        if (SPController.getInstance().getBooleanValue("key_is_sdk", false)) {
            shopButton.setVisibility(View.GONE);
        } else {
            shopButton.setVisibility(View.VISIBLE);
        }
        //键盘切换指引提示框
        textGuideShown = SPController.getInstance().getBooleanValue("key_guide_text_keyboard_view", false);
        if (!textGuideShown) {
            // Waits for layout because the dialog needs the pager's measured width and window
            // position, which are zero before the first layout pass.
            tabPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //获取虚拟键盘viewpager的位置，显示文本键盘提示
                    viewportWidth = tabPager.getMeasuredWidth();
                    //获取viewpager在窗口中的位置
                    tabPagerLocation = new int[2];
                    tabPager.getLocationInWindow(tabPagerLocation);
                    //获取使用按钮在窗口中的位置
                    useButtonLocation = new int[2];
                    useButton.getLocationInWindow(useButtonLocation);
                    useButtonSize = new int[]{useButton.getWidth(), useButton.getHeight()};
                    // removeOnGlobalLayoutListener exists from API 16; there the listener removes
                    // itself so the guide is triggered only once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tabPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    // First step of the guide chain: text-keyboard dialog, then
                    // showTextKeyboardGuide, then showOfficeKeyboardGuide.
                    showTextKeyboardDialog(tabPagerLocation, viewportWidth);
                }
            });
        }
        //引导界面监听
        guideExitListener = new GuideExitListener() {
            @Override
            public void onGuideExit() {
                guideLayout.setVisibility(View.GONE);
                notifyGuideExit();
                if (guideFragment != null && guideFragment.isAdded()) {
                    getFragmentManager().beginTransaction().remove(guideFragment).commit();
                }
            }
        };
    }

    //显示切换文本键盘提示框
    private void showTextKeyboardDialog(int[] position, int width) {
        // Guarded by the flag read in initViews, not re-read here.
        if (textGuideShown) {
            return;
        }
        if (textKeyboardDialog == null) {
            textKeyboardDialog = new TextKeyboardGuideDialog(getActivity(), position, width, new TextKeyboardGuideDialog.TextKeyboardListener() {

                @Override
                public void onClickedTextKeyboardClicked() {
                    showTextKeyboardGuide();
                    textKeyboardDialog = null;
                }
            });
        }
        if (!textKeyboardDialog.isShowing()) {
            textKeyboardDialog.show();
        }
    }

    /**
     * 显示打开办公文本键盘的方式；
     * 且默认选中办公键盘
     */
    private void showOfficeKeyboardGuide() {
        boolean showed = SPController.getInstance().getBooleanValue("key_guide_office_keyboard_view", false);
        // Runs whether or not the dialog is shown: selecting config-list item 1 switches the
        // container to the office keyboard fragment through doSelectedTask.
        doSelectedTask(0, 1, null);
        if (!showed) {
            if (officeKeyboardDialog == null) {
                officeKeyboardDialog = new OfficeKeyboardGuideDialog(getActivity(), tabPagerLocation, viewportWidth, new OfficeKeyboardGuideDialog.OnOfficeKeyboardClickListener() {
                    @Override
                    public void onClickedOfficeKeyboardClicked() {
                        // Third and last guide step; clicking it closes the whole panel.
                        closeKeyboardPanel();
                        officeKeyboardDialog = null;
                    }
                });
            }
            if (!officeKeyboardDialog.isShowing()) {
                officeKeyboardDialog.show();
            }
        }
    }

    /**
     * 选中指定页
     *
     * @param position ViewPager位置
     */
    private void selectTab(int position) {
        // setCurrentItem triggers onPageSelected only when the page changes, so updateTabStyle is
        // also called directly to cover a click on the tab already shown.
        tabPager.setCurrentItem(position);
        vpAdapter.notifyDataSetChanged();
        updateTabStyle(position);
    }

    //编辑按钮点击，且是自定义键盘
    private void onEditClicked() {
        // Checks run in order: config list (0) and office keyboard (3) are refused with a toast, a
        // missing listener returns silently, and a missing selection asks the user to pick first.
        int selectedTabPosition = currentTab;
        if (selectedTabPosition == 0) {//总配置列表不允许编辑
            ToastUtil.getInstance().show(getString(R.string.dl_keyboard_configlist_not_edit));
            return;
        }
        if (selectedTabPosition == 3) {//官方键盘提示无法编辑
            ToastUtil.getInstance().show(getString(R.string.dl_keyboard_default_configlist_not_edit));
            return;
        }
        if (actionListener == null) {
            return;
        }
        if (selectedPosition == -1) {
            ToastUtil.getInstance().show(getString(R.string.dl_gkeyboard_select_keyboard_first));
            return;
        }
        // Tag 2 marks an edit request to the listener; the panel then closes.
        actionListener.onClicked(selectedData, selectedPosition, selectedTabPosition, 2);
        closeKeyboardPanel();
    }

    /**
     * Sets text colour, indicator and currentTab for the given pager page; positions outside 0 to
     * 2 change nothing.
     */
    private void updateTabStyle(int position) {
        if (position == 0) {//配置列表
            configListIndicator.setVisibility(View.VISIBLE);
            collectListIndicator.setVisibility(View.INVISIBLE);
            myConfigIndicator.setVisibility(View.INVISIBLE);
            configListTab.setTextColor(getResources().getColor(R.color.dl_virtual_keyboard_yellow_color));
            collectListTab.setTextColor(getResources().getColor(R.color.dl_white));
            myConfigTab.setTextColor(getResources().getColor(R.color.dl_white));
            currentTab = 0;
        } else if (position == 1) {//收藏列表
            configListIndicator.setVisibility(View.INVISIBLE);
            collectListIndicator.setVisibility(View.VISIBLE);
            myConfigIndicator.setVisibility(View.INVISIBLE);
            configListTab.setTextColor(getResources().getColor(R.color.dl_white));
            collectListTab.setTextColor(getResources().getColor(R.color.dl_virtual_keyboard_yellow_color));
            myConfigTab.setTextColor(getResources().getColor(R.color.dl_white));
            currentTab = 2;
        } else if (position == 2) {//我的配置
            configListIndicator.setVisibility(View.INVISIBLE);
            collectListIndicator.setVisibility(View.INVISIBLE);
            myConfigIndicator.setVisibility(View.VISIBLE);
            currentTab = 1;
            configListTab.setTextColor(getResources().getColor(R.color.dl_white));
            collectListTab.setTextColor(getResources().getColor(R.color.dl_white));
            myConfigTab.setTextColor(getResources().getColor(R.color.dl_virtual_keyboard_yellow_color));
        }
    }

    /**
     * 调用use项
     */
    private void onUseClicked() {
        // Needs a selection on a tab other than the config list.
        if (selectedPosition == -1 || currentTab == 0) {//配置列表不允许使用
            ToastUtil.getInstance().show(getString(R.string.dl_gkeyboard_select_keyboard_first));
            return;
        }
        // The flag defaults to true, so the first use opens the interactive guide fragment; when
        // it is false, the static course image is shown instead.
        boolean showed = SPController.getInstance().getBooleanValue("key_is_first_use_gkeyboard", true);
        if (showed) {
            guideLayout.setVisibility(View.VISIBLE);
            guideFragment = KeyboardUseGuideFragment.newInstance();
            ((KeyboardUseGuideFragment) guideFragment).setGuideExitListener(guideExitListener);
            // Uses replace into the guide container, so a repeated use swaps the old guide for the
            // new instance.
            getFragmentManager().beginTransaction().replace(R.id.dl_gkeyboard_guide_layout, guideFragment).commit();
        } else {
            setCourseVisible(View.VISIBLE);
        }
        // Use is recorded right away for KeyboardConfigNew data; the listener is told about the
        // use only later, when the guide or course image is dismissed.
        if (selectedData instanceof KeyboardConfigNew) {
            presenter.recordUse((KeyboardConfigNew) selectedData);
        }
    }

    //通知使用教程引导退出
    private void notifyGuideExit() {
        // Tag 3 tells the listener the selected keyboard should be used; the panel closes only
        // when a listener exists.
        if (actionListener != null) {
            actionListener.onClicked(selectedData, selectedPosition, currentTab, 3);
            closeKeyboardPanel();
        }
    }

    //判断搜索层是否显示
    private boolean isSearchVisible() {
        return fragmentContainer != null && fragmentContainer.getVisibility() == View.VISIBLE;
    }

    //设置是否显示搜索界面，不是搜索显示虚拟键盘
    private void setSearchMode(boolean visible) {
        // Search mode shows the fragment container in place of the pager and shows the back
        // button; it leaves the info bar as it is.
        if (visible) {//搜索模式
            fragmentContainer.setVisibility(View.VISIBLE);
            tabPager.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        } else {//虚拟键盘配置模式
            fragmentContainer.setVisibility(View.GONE);
            tabPager.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.INVISIBLE);
            // Leaving search mode also hides the keyboard info bar, so it appears again only after
            // doSelectedTask picks a collected or own keyboard.
            keyboardInfoLayout.setVisibility(View.INVISIBLE);
        }
    }

    //关闭输入面板
    private void closeKeyboardPanel() {
        //还原到键盘配置状态
        setSearchMode(false);
        // Search mode is reset before exit, so the panel reopens on the keyboard tabs.
        if (actionListener != null) {
            actionListener.exit();
        }
    }

    /**
     * Implemented by the host to act on choices made in this panel.
     */
    public interface FragmentActionListener {
        void onCreateCustom();

        /**
         * pagerPosition receives currentTab; tag is 2 for edit and 3 for use in this class.
         */
        void onClicked(Object data, int position, int pagerPosition, int tag);

        void exit();
    }

    /**
     * Each dialog is dismissed if still showing and its reference cleared, so no guide window
     * outlives the fragment.
     */
    private void dismissDialogs() {
        if (textKeyboardDialog != null) {
            if (textKeyboardDialog.isShowing()) {
                textKeyboardDialog.dismiss();
            }
            textKeyboardDialog = null;
        }
        if (guideDialog != null) {
            if (guideDialog.isShowing()) {
                guideDialog.dismiss();
            }
            guideDialog = null;
        }
        if (officeKeyboardDialog != null) {
            if (officeKeyboardDialog.isShowing()) {
                officeKeyboardDialog.dismiss();
            }
            officeKeyboardDialog = null;
        }
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        }
    }

    @Override
    public void collectSuccess() {
        // Assumes selectedData is a KeyboardConfigNew; the click handler only starts a collect
        // request for that type.
        KeyboardConfigNew data = (KeyboardConfigNew) selectedData;
        // Toggles the collect flag 0 to 1 or 1 to 0; any other value is left as is but still
        // posted.
        if (data.getIs_collect() == 0) {
            data.setIs_collect(1);
            collectText.setText(getString(R.string.dl_keyboard_collected));
            collectIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dl_keyboard_collect));
        } else if (data.getIs_collect() == 1) {
            data.setIs_collect(0);
            collectText.setText(getString(R.string.dl_keyboard_uncollect));
            collectIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dl_keyboard_uncollect));
        }
        // The changed object is posted on the EventBus so other views holding it can refresh.
        EventBus.getDefault().post(data);
    }

    @Override
    public void doSelectedTask(int pagerPosition, int position, Object data) {
        // Stores the selection first, so later edit, use, like and collect actions read these
        // values.
        currentTab = pagerPosition;
        selectedPosition = position;
        selectedData = data;
        // No selection (-1) and the office keyboard (3) hide the info bar because there is no
        // keyboard detail to show.
        if (currentTab == -1 || currentTab == 3) {//无选中页或官方键盘，不显示配置
            keyboardInfoLayout.setVisibility(View.INVISIBLE);
        } else if (currentTab == 0) {//配置列表
            keyboardInfoLayout.setVisibility(View.INVISIBLE);
            //文本键盘
            if (selectedPosition == 0) {
                // Config-list item 0 switches to the system soft keyboard: it posts the type as a
                // KeyTypeInfo event and closes the panel.
                EventBus.getDefault().post(new KeyTypeInfo("softKeyboard"));
                closeKeyboardPanel();
            } else if (selectedPosition == 1) {//选中办公键盘展示
                // Item 1 shows the office keyboard inside the search container; the fragment is
                // created once and reused.
                setSearchMode(true);
                if (officalFragment == null) {
                    officalFragment = new OfficalKeyboardFragment();
                }
                switchFragment(officalFragment).commit();
            } else {//自定义键盘
                // Any other config-list item runs a search by category name with an empty keyword,
                // but only for ClassifyData.
                if (selectedData instanceof ClassifyData) {//选择某一个分类
                    searchKeyboards(((ClassifyData) data).getCate_name(), "");
                }
            }
        } else {
            keyboardInfoLayout.setVisibility(View.VISIBLE);
            // With no data, the info bar is shown with whatever text it held before.
            if (selectedData == null) {
                return;
            }
            if (selectedData instanceof KeyboardConfigNew) {//收藏列表、自定义列表的数据
                KeyboardConfigNew keyboardConfig = (KeyboardConfigNew) selectedData;
                keyboardNameView.setText(keyboardConfig.getKey_name());
                // Use count is turned into a string and put into the localized format; author and
                // category are filled the same way.
                useCountView.setText(String.format(getString(R.string.dl_keyboard_use_num), keyboardConfig.getUse_num() + ""));
                authorView.setText(String.format(getString(R.string.dl_keyboard_author), keyboardConfig.getRealname()));
                classifyView.setText(String.format(getString(R.string.dl_keyboard_classify), keyboardConfig.getCate_name()));
                if (keyboardConfig.getIs_like() == 1) {
                    loveIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dl_keyboard_love));
                    loveText.setText(getString(R.string.dl_keyboard_loved));
                } else {
                    loveIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dl_keyboard_unlove));
                    loveText.setText(getString(R.string.dl_keyboard_unlove));
                }
                if (keyboardConfig.getIs_collect() == 1) {
                    collectIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dl_keyboard_collect));
                    collectText.setText(getString(R.string.dl_keyboard_collected));
                } else {
                    collectIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dl_keyboard_uncollect));
                    collectText.setText(getString(R.string.dl_keyboard_uncollect));
                }
            }
        }

    }

    @Override
    public void likeSuccess() {
        KeyboardConfigNew data = (KeyboardConfigNew) selectedData;
        // Toggles the like flag and adjusts the like count to match, e.g. is_like 0 with zan_num 5
        // becomes 1 with 6, and back to 0 with 5 on the next success.
        if (data.getIs_like() == 0) {
            data.setIs_like(1);
            data.setZan_num(data.getZan_num() + 1);
            loveText.setText(getString(R.string.dl_keyboard_loved));
            loveIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dl_keyboard_love));
        } else if (data.getIs_like() == 1) {
            data.setIs_like(0);
            data.setZan_num(data.getZan_num() - 1);
            loveText.setText(getString(R.string.dl_keyboard_unlove));
            loveIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dl_keyboard_unlove));
        }
        // Posted like collectSuccess so other holders of this object see the new like state.
        EventBus.getDefault().post(data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.dl_dialog_virtual_main_exit) {
            closeKeyboardPanel();
        } else if (viewId == R.id.dl_dialog_virtual_main_trans) {//设置透明度
            // The dialog is built once and reused; the stored value is re-read after show() and
            // passed in, so it opens at the last saved transparency.
            if (transparencyDialog == null) {
                transparencyDialog = new TransparencyDialog(getContext());
            }
            transparencyDialog.show();
            //读取透明度值
            GlobalConfig.keyTransparency = SPController.getInstance().getIntValue("key_trans_num", 128);
            transparencyDialog.setCurTrans(GlobalConfig.keyTransparency, true);
        } else if (viewId == R.id.dl_dialog_virtual_main_configlist) {
            // Each tab click selects its page and leaves search mode so the pager is visible.
            selectTab(0);
            setSearchMode(false);
        } else if (viewId == R.id.dl_dialog_virtual_main_collectlist) {
            selectTab(1);
            setSearchMode(false);
        } else if (viewId == R.id.dl_dialog_virtual_main_myconfig) {
            selectTab(2);
            setSearchMode(false);
        } else if (viewId == R.id.dl_dialog_virtual_main_create) {//创建自定义键盘
            // Create is ignored when no listener is set; otherwise the host handles creation and
            // the panel closes.
            if (actionListener == null) {
                return;
            }
            actionListener.onCreateCustom();
            closeKeyboardPanel();
        } else if (viewId == R.id.dl_dialog_virtual_main_edit) {//编辑自定义键盘
            onEditClicked();
        } else if (viewId == R.id.dl_dialog_virtual_main_use) {//使用配置
            onUseClicked();
        } else if (viewId == R.id.dl_gkeyboard_use_step_1) {//隐藏教程图片
            // Closing the course image releases its bitmap, then reports the use just like leaving
            // the guide fragment.
            setCourseVisible(View.GONE);
            notifyGuideExit();
        } else if (viewId == R.id.dl_dialog_virtual_main_shop) {
            presenter.buyKeyboard();
        } else if (viewId == R.id.dl_virtual_main_back) {
            // Back only acts in search mode and returns to the config list.
            if (isSearchVisible()) {
                setSearchMode(false);
                selectTab(0);
            }
        } else if (viewId == R.id.dl_virtual_main_search) {
            // Keyword search uses an empty category and the trimmed input text.
            searchKeyboards("", searchInput.getText().toString().trim());
        } else if (viewId == R.id.dl_virtual_main_love_layout) {
            // Like and collect requests are sent only for a selected KeyboardConfigNew; the result
            // comes back through likeSuccess or collectSuccess.
            if (selectedData instanceof KeyboardConfigNew) {
                presenter.likeKeyboard((KeyboardConfigNew) selectedData);
            }
        } else if (viewId == R.id.dl_virtual_collect_layout) {
            if (selectedData instanceof KeyboardConfigNew) {
                presenter.collectKeyboard((KeyboardConfigNew) selectedData);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // First call inflates the layout and wires it up; later calls reuse the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dl_dialog_virtual_keyboard_main, container, false);
            initViews(rootView);
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before being returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter and closes any open guide dialogs.
        presenter.onDestroy();
        dismissDialogs();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps tab styling and currentTab in step when the user swipes between pages.
        updateTabStyle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int viewId = v.getId();
        // Without a context no popup can be built, so the event is passed on.
        if (getContext() == null) {
            return false;
        }
        // Pressing an info field shows its full text in a popup placed by calculatePopWindowPos;
        // releasing or a cancelled gesture dismisses it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (viewId == R.id.dl_virtual_main_author) {//作者
                    if (tipPopup == null) {
                        tipPopup = new KeyboardTextPopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    tipPopup.setText(authorView.getText().toString());
                    popPosition = tipPopup.calculatePopWindowPos(authorView);
                    tipPopup.showAtLoacation(authorView, Gravity.START | Gravity.TOP, popPosition[0], popPosition[1]);
                } else if (viewId == R.id.dl_virtual_main_keyboard_name) {//名称
                    if (tipPopup == null) {
                        tipPopup = new KeyboardTextPopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    tipPopup.setText(keyboardNameView.getText().toString());
                    popPosition = tipPopup.calculatePopWindowPos(keyboardNameView);
                    tipPopup.showAtLoacation(authorView, Gravity.START | Gravity.TOP, popPosition[0], popPosition[1]);
                } else if (viewId == R.id.dl_virtual_main_use_count) {//使用次数
                    if (tipPopup == null) {
                        tipPopup = new KeyboardTextPopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    tipPopup.setText(useCountView.getText().toString());
                    popPosition = tipPopup.calculatePopWindowPos(useCountView);
                    tipPopup.showAtLoacation(useCountView, Gravity.START | Gravity.TOP, popPosition[0], popPosition[1]);
                } else if (viewId == R.id.dl_virtual_main_classify) {//分类
                    if (tipPopup == null) {
                        tipPopup = new KeyboardTextPopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    tipPopup.setText(classifyView.getText().toString());
                    popPosition = tipPopup.calculatePopWindowPos(classifyView);
                    tipPopup.showAtLoacation(classifyView, Gravity.START | Gravity.TOP, popPosition[0], popPosition[1]);
                }
                break;
            // CANCEL is handled with UP so the popup does not stay open when the gesture is taken
            // away.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL://避免意外结束仍在显示提示
                if (viewId == R.id.dl_virtual_main_author) {//作者
                    if (tipPopup == null) {
                        return true;
                    }
                    tipPopup.getPopupWindow().dismiss();
                } else if (viewId == R.id.dl_virtual_main_keyboard_name) {//名称
                    if (tipPopup == null) {
                        return true;
                    }
                    tipPopup.getPopupWindow().dismiss();
                } else if (viewId == R.id.dl_virtual_main_use_count) {//使用次数
                    if (tipPopup == null) {
                        return true;
                    }
                    tipPopup.getPopupWindow().dismiss();
                } else if (viewId == R.id.dl_virtual_main_classify) {//分类
                    if (tipPopup == null) {
                        return true;
                    }
                    tipPopup.getPopupWindow().dismiss();
                }
                break;
        }
        // Every event is consumed, so these info fields never receive click events.
        return true;
    }

    /**
     * Must be set before the user acts for edit, create and use results to reach the host.
     */
    public void setOnPositionClickedListener(FragmentActionListener listener) {
        this.actionListener = listener;
    }

    //按分类或关键字搜索键盘
    private void searchKeyboards(String categroy, String keyword) {//搜索
        // The search fragment is created once and shown through switchFragment like the office
        // fragment.
        setSearchMode(true);
        if (customFragment == null) {
            customFragment = CustomeKeyboardFragment.newInstance();
        }
        switchFragment(customFragment).commit();
        //立即会执行onCreateView
        getFragmentManager().executePendingTransactions();
        // Loads results for the given category or keyword; the search button passes a keyword, a
        // category item passes a category.
        customFragment.getData(categroy, keyword, true);
    }

    @Override
    public void showToast(String str) {
        ToastUtil.getInstance().show(str);
    }
}
