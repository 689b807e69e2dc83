/*
 * Full-screen image viewer that pages through one or more image URLs. Static launchers build an
 * intent carrying the list, the starting index and a transition-mode extra. They also set the
 * static showMenu and title fields that the next created instance reads. onCreate creates a
 * GalleryPresenter, which reads those extras, fills the pager through initContainer and tracks the
 * current page. The toolbar's save action asks the presenter for that page's URL, downloads it and
 * reports the result in a toast.
 */
package com.lornelia.gamestream.core.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lornelia.base.activity.BaseActivity;
import com.lornelia.base.widget.FriendlyViewPager;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.task.SavePictureTask;
import com.lornelia.gamestream.core.tools.ScreenImageUtils;
import com.lornelia.gamestream.core.widget.viewpagertransformers.HorizontalSlideTransformer;

import java.util.ArrayList;

/**
 * 查看大图，目前是独立的 Activity
 * */

public class GalleryActivity extends BaseActivity implements GalleryView {

    /**
     * Static, so it outlives the activity. Only the four-argument launcher sets it, and it is
     * cleared when the user presses home; otherwise a later launch shows the same title.
     */
    private static String title;

    /**
     * Static and set by the launchers. Launches built only from the intent helpers keep whatever
     * value was set last.
     */
    private static boolean showMenu = true;
    // view
    private Toolbar toolbar;
    private FriendlyViewPager viewPager;
    private GalleryPresenter presenter;

    /****************************************** 对外的启动方法 ***********************************************/

    public static void launchForGalleryActivity(@NonNull Context context, int position, @NonNull ArrayList<String> list){
        // Reset to true so that a menu hidden by an earlier four-argument launch does not stay
        // hidden.
        GalleryActivity.showMenu = true;
        context.startActivity(makeImageListIntent(context, position,list));
    }


    public static void launchForGalleryActivity(@NonNull Context context, @NonNull String image){
        GalleryActivity.showMenu = true;
        context.startActivity(GalleryActivity.makeIntent(image, context));
    }

    /**
     * 启动窗
     * @param context 上下文
     * @param image 图片 url
     * @param showMenu 是否显示菜单
     * @param newTitle 改变标题
     */
    public static void launchForGalleryActivity(@NonNull Context context, @NonNull String image, @NonNull boolean showMenu,String newTitle){
        GalleryActivity.showMenu=showMenu;
        title=newTitle;
        context.startActivity(GalleryActivity.makeIntent(image, context));
    }

    public static Intent makeImageListIntent(Context context,int position, ArrayList<String> list) {
        // Copies the caller's list, so later changes to it do not reach the intent.
        return createGalleryIntent(context,position,new ArrayList<>(list));
    }

    public static Intent makeIntent(String imgUrl, Context context){
        ArrayList<String> list = new ArrayList<>();
        list.add(imgUrl);
        // A single URL becomes a one-item list starting at index 0, so one code path serves both
        // cases.
        return createGalleryIntent(context,0,list);
    }

    private static Intent createGalleryIntent(Context context,int position, ArrayList<String> list) {
        // These extra keys must match the ones GalleryPresenter reads in onCreate.
        return new Intent(context, GalleryActivity.class)
                .putStringArrayListExtra("extra_image_list", list)
                .putExtra("extra_image_position", position)
                .putExtra("com.lornelia.base.activity.KEY_TRANSITION_MODE", 8);
    }


    /******************************* lifecycle **************************************/

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dl_activity_gallery;
    }

    @Override
    protected void findViews() {
        viewPager = (FriendlyViewPager) findViewById(R.id.fvp_gallery);
        toolbar = (Toolbar) findViewById(R.id.toobar_gallery);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21){
            // Color 0 is fully transparent. setStatusBarColor exists only from API 21, hence the
            // version check.
            getWindow().setStatusBarColor(0);
        }
        // The presenter is created before super.onCreate, but its onCreate runs afterwards because
        // it uses the toolbar and pager that findViews looks up.
        presenter = new GalleryPresenter(this,this);
        super.onCreate(savedInstanceState);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // The title is set only when a launcher supplied one.
        if (!TextUtils.isEmpty(title))
            setTitle(title);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        if (showMenu){
            getMenuInflater().inflate(R.menu.dl_gallery, menu);
        }

        // Returns true even when nothing was inflated, so the menu is still displayed.
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!isFinishing()) finish();
            // Clearing the static title on home keeps it from carrying over to the next launch.
            if (!TextUtils.isEmpty(title))
                title=null;
            return true;
        }else if (item.getItemId() == R.id.action_save_image){
            // 显示正在下载的提示信息
            showLoadingDialog(getString(R.string.dl_tip_downloading));
            // 开始下载图片
            ScreenImageUtils.downloadImage(this, presenter.getCurrentImage(), new SavePictureTask.SaveCallback() {
                @Override
                public void onDownload(final boolean success, final String fileName, Uri downloadUri) {
                    // The callback may arrive off the main thread, so the dialog and toast work is
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 隐藏加载框并显示下载结果
                            hideLoadingDialog();
                            // On success the saved file name is appended to the success message.
                            showToast(success? getString(R.string.dl_tip_download_img_success)+fileName :
                                    getString(R.string.dl_tip_download_img_failed));
                        }
                    });

                }
            });
        }
        // The save action also reaches this line, so the base handler's result is returned for it
        // too.
        return super.onOptionsItemSelected(item);
    }


    /********************************* View interface **********************************/

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void initContainer(PagerAdapter adapter, int currentItem) {
        // The adapter must be set before setCurrentItem, or there are no pages to move to.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentItem);
        // 设置翻页动画
        viewPager.setPageTransformer(true, new HorizontalSlideTransformer());
    }

    @Override
    public ViewPager getVpGallery() {
        return viewPager;
    }

}
