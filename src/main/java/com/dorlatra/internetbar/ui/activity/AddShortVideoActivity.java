/*
 * The link can be typed, pasted from the clipboard or cleared, and typing is watched by
 * LinkAddressTextWatcher. The cover is chosen through the ImagePickPresenter dialog and ends up at
 * presenter.getImagePath(). hasCover records whether that file is non-empty. Submit trims the link
 * and sends it with the cover flag through the presenter. The answer comes back to showMessage,
 * while complete only hides the spinner.
 */
package com.dorlatra.internetbar.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.Message;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.ImagePickPresenter;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.ShortVideoView2;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 提交短视频: the link of a published video, with an optional cover picture. An empty link is not
 * sent; the server's answer is shown, and on success the screen closes.
 */
public class AddShortVideoActivity extends BaseActivity<ImagePickPresenter> implements ShortVideoView2 {
    /**
     * Request codes matched in onActivityResult: 1122 copies a gallery pick into the image path,
     * and 1123 reads the image path directly.
     */
    static final int REQUEST_PICK = 1122;
    static final int REQUEST_CAPTURE = 1123;

    @Bind(R.id.et_link_address)
    EditText etLinkAddress;
    @Bind(R.id.iv_clear)
    ImageView iv_clear;
    @Bind(R.id.iv_cover)
    ImageView iv_cover;
    @Bind(R.id.tv_video_tips)
    TextView tv_video_tips;

    /**
     * False until a pick or a capture produces a non-empty file; it is sent along with the link.
     */
    private boolean hasCover;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_short_video;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(this);
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("提交视频");
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
        // The tips text arrives in the "serializable" extra; when it is absent, the view is
        // emptied.
        String tips = getIntent().getStringExtra("serializable");
        tv_video_tips.setText(tips == null ? "" : tips);
        // Hidden at the start; LinkAddressTextWatcher receives this activity.
        iv_clear.setVisibility(View.GONE);
        etLinkAddress.addTextChangedListener(new LinkAddressTextWatcher(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnClick({R.id.btn_cancel, R.id.iv_clear, R.id.btn_paste, R.id.iv_cover, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.iv_clear:
                etLinkAddress.setText("");
                break;
            case R.id.btn_paste:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // An empty or null clip leaves the field unchanged.
                CharSequence text = clipboard.getText();
                if (!TextUtils.isEmpty(text))
                    etLinkAddress.setText(text.toString().trim());
                break;
            case R.id.iv_cover:
                presenter.showPickDialog();
                break;
            case R.id.btn_submit:
                String link = etLinkAddress.getText().toString().trim();
                if (TextUtils.isEmpty(link)) {
                    ToastUtils.showLongToast("请填写视频链接");
                    return;
                }
                MobclickAgent.onEvent(this, "Submit_video");
                showLoading();
                // The spinner is hidden by showMessage or complete.
                presenter.uploadImage(link, hasCover);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture keeps the previous cover and the previous hasCover.
        if (resultCode != Activity.RESULT_OK)
            return;
        // A pick is copied into the image path first, a capture skips the copy, and any other
        // request code returns here.
        if (requestCode == REQUEST_PICK)
            presenter.copyPickedImage(data);
        else if (requestCode != REQUEST_CAPTURE)
            return;
        File cover = new File(presenter.getImagePath());
        // length() is 0 for a missing file, so a failed copy or capture sets hasCover to false.
        hasCover = cover.length() > 0;
        if (hasCover)
            iv_cover.setImageBitmap(BitmapFactory.decodeFile(cover.getPath()));
    }

    @Override
    public void showMessage(Message message) {
        hideLoading();
        // A null message is treated as a failed request and goes to showError.
        if (message == null) {
            showError();
            return;
        }
        ToastUtils.showLongToast(message.getMessage());
        if (message.getSuccess() == 1)
            finish();
    }

    @Override
    public void complete() {
        hideLoading();
    }
}
