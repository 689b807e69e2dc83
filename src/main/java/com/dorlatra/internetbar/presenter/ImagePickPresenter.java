/*
 * Picks or captures an image and uploads it as a multipart form together with a link. Gallery and
 * camera intents start from the view, which must be an Activity, with request codes 1122 and 1123.
 * captureImage and copyPickedImage set imageName, which getImagePath and uploadImage then read.
 * uploadImage copies that image to a new temporary file, compresses it and posts the form, and
 * UploadCallback handles the reply.
 */
package com.dorlatra.internetbar.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.FileUtil;
import com.dorlatra.internetbar.utils.UriUtils;
import com.dorlatra.internetbar.view.ShortVideoView2;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ImagePickPresenter extends BasePresenter<ShortVideoView2> {
    private Context context;
    private ApiClient api;
    private String imageName;
    private String imageDir;
    private String uploadPath;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the
     * presenter. UploadCallback uses it to reach the view from OkHttp's callback thread.
     */
    Handler handler;

    @Inject
    public ImagePickPresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
        handler = new Handler();
        // A single cache subfolder holds the captured, copied and upload images. It is created up
        // front so that later file writes have a directory.
        this.imageDir = BaseApplication.getCacheDirPath(context) + "/pcgameimage/";
        if (!new File(imageDir).exists()) {
            new File(imageDir).mkdirs();
        }
    }

    public void pickFromGallery() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Before API 16, the type falls back to any file.
        i.setType(Build.VERSION.SDK_INT >= 16 ? "image/*" : "*/*");
        ((Activity) view).startActivityForResult(i, 1122);
    }

    public String createTempImagePath() {
        // imageDir already ends with a slash, so the result is the directory, a millisecond
        // timestamp and ".jpg".
        return imageDir + System.currentTimeMillis() + ".jpg";
    }

    public String getImagePath() {
        return imageDir + "/" + imageName;
    }

    public void showPickDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder((Activity) view);
        dialog.setTitle("选择图片");
        String[] choices = {"本地照片", "拍照"};
        dialog.setNegativeButton("取消", null);
        dialog.setItems(choices, new DialogChoiceListener(this));
        dialog.create().show();
    }

    public void captureImage() {
        // The camera writes straight to this file through EXTRA_OUTPUT, so getImagePath points at
        // it once the capture returns.
        imageName = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        Uri uri = Uri.fromFile(new File(imageDir, imageName));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ((Activity) view).startActivityForResult(intent, 1123);
    }

    public String copyPickedImage(Intent data) {
        // A new timestamped name is chosen on every call, so the copy runs whenever the intent
        // carries a URI. Copy errors are swallowed, and the name is returned anyway.
        imageName = System.currentTimeMillis() + ".jpg";
        File pictureFile = new File(getImagePath());
        if (!pictureFile.exists() && null != data && null != data.getData()) {
            Uri selectedImageUri = data.getData();
            String selectedImagePath = UriUtils.getPathFromUri(context, selectedImageUri);
            //如果没有这个图片文件
            try {
                pictureFile.createNewFile();
                FileUtil.copyFile(new File(selectedImagePath), pictureFile);
            } catch (Exception e) {
            }
        }
        return imageName;
    }

    public void uploadImage(String linkURL, boolean needCover) {
        String userName = UserInfo.getSPUserName();
        String signStr = userName;
        // The fingerprint signs the user name alone.
        String fp = AppHelper.md5WithSalt(signStr);
        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody.Builder requestBuilder = new MultipartBody.Builder();
        requestBuilder.setType(MultipartBody.FORM);
        requestBuilder.addFormDataPart("UserName", userName);
        requestBuilder.addFormDataPart("FingerPrint", fp);
        requestBuilder.addFormDataPart("LinkAddress", linkURL);
        uploadPath = createTempImagePath();
        File uploadFile = new File(uploadPath);
        // Without needCover, or if copying or compressing throws, the form carries only the three
        // text fields.
        if (needCover) {
            try {
                FileUtil.copyFile(new File(getImagePath()), uploadFile);
                FileUtil.compressImage(uploadFile);
                RequestBody body1 = RequestBody.create(MediaType.parse("image/png"), uploadFile);
                requestBuilder.addFormDataPart("image", imageName, body1).build();
            } catch (Exception e) {
            }
        }
        RequestBody body = requestBuilder.build();
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "...")
                .url(AppConfig.submitShortVideoUrl)
                .post(body)
                .build();
        // The temporary file goes to the callback so that it can delete the file.
        mOkHttpClient.newCall(request).enqueue(new UploadCallback(this, uploadFile));
    }
}
