/*
 * Drives the edit-profile screen. It opens Android dialogs and system activities for picking,
 * shooting and cropping an avatar, keeps the image under an app cache folder, uploads it as a
 * multipart form, and sends text profile changes as a GET URL through a lazily built fetcher. The
 * image methods share imageFileName: copyPickedImage and takePhoto each set a fresh timestamp
 * name, and getImageFilePath resolves it against imageDir. Results of started activities return to
 * the view under request codes 1122 (pick), 1123 (camera) and 1124 (crop). Every dialog and
 * activity call casts view to Activity, so the attached view must be one.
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
import android.text.TextUtils;
import android.widget.EditText;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.pay.UrlEncoder;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.EventPool;
import com.dorlatra.internetbar.utils.FileUtil;
import com.dorlatra.internetbar.utils.LogUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.utils.UriUtils;
import com.dorlatra.internetbar.utils.UrlFetcher;
import com.dorlatra.internetbar.view.EditProfileView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 编辑个人信息
 */
public class EditProfilePresenter extends BasePresenter<EditProfileView> {
    private ApiClient api;
    Context context;
    /**
     * Timestamp-based name of the current avatar image, set by copyPickedImage and takePhoto; null
     * until one of them runs.
     */
    private String imageFileName;
    /**
     * Cache-folder path that already ends in a slash; the constructor creates it if it is missing.
     */
    private String imageDir;
    /**
     * Index the sex dialog starts from; it is package-visible, so the dialog listeners that
     * receive this presenter can reach it.
     */
    int selectedSex;
    /**
     * Built on the first updateUserInfo call and reused afterwards, so its listener is attached
     * only once.
     */
    private UrlFetcher webDialog;
    /**
     * A no-argument Handler binds to the looper of the constructing thread, so that thread must
     * have one.
     */
    Handler handler;

    @Inject
    public EditProfilePresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.api = apiClient;
        handler = new Handler();
        // The folder sits under the app cache dir, as <cache>/pcgameimage/, and mkdirs also
        // creates any missing parents.
        imageDir = BaseApplication.getCacheDirPath(context) + "/pcgameimage/";
        File f = new File(imageDir);
        if (!f.exists())
            new File(imageDir).mkdirs();
    }


    /**
     * 修改结果
     */
    final void showModifyResult(String s) {
        String str;
        // The server answers "1" on success; any other string, including an empty one or none,
        // counts as failure.
        if ("1".equals(s)) {
            view.onInfoModified();
            str = "修改成功";
        } else {
            str = context.getString(R.string.update_fail);
        }
        // The toast shows in both cases; only success notifies the view.
        ToastUtils.showLongToast(str);
    }


    /**
     * Writes the bitmap as JPEG at quality 80 into imageDir under the given name. On an I/O error
     * the stack trace is printed and the File is returned either way.
     */
    public File saveBitmap(Bitmap bitmap, String name) {
        File file = new File(imageDir, name);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Gives each picked image a new name from the current milliseconds, such as 12345.jpg, then
     * copies the file behind the intent's URI into imageDir. The name is returned even when data
     * is null or the copy throws, because errors are swallowed.
     */
    public String copyPickedImage(Intent data) {
        this.imageFileName = System.currentTimeMillis() + ".jpg";
        // The name is freshly made, so the file normally does not exist yet; if it does exist, it
        // is kept as is.
        File f = new File(getImageFilePath());
        if (!f.exists()) {
            if (data != null && data.getData() != null) {
                Uri originalUri = data.getData();
                String fileSrc = UriUtils.getPath(context, originalUri);
                try {
                    f.createNewFile();
                    FileUtil.copyFile(new File(fileSrc), f);
                } catch (Exception e) {
                    // unable to copy
                }
            }
        }
        return imageFileName;
    }

    /**
     * Shows a single-choice dialog where index 0 is male and 1 is female, with sex preselected.
     * All three listeners receive this presenter.
     */
    public void showSexDialog(int sex) {
        String[] choices = {"男", "女"};
        selectedSex = sex;
        new AlertDialog.Builder(((Activity) view)).setTitle("选择您的性别").setSingleChoiceItems(choices,
                sex, new ChoiceClickListener2(this)).setPositiveButton("确认", new ConfirmClickListener2(this)).setNegativeButton("取消",
                new DismissClickListener2(this)).create().show();
    }

    /**
     * 剪切图片
     */
    public void cropImage(Uri uri) {
        // Starts the system crop action for a square 1:1 crop scaled to 150 by 150 and asks for
        // the data to be returned with the result; the view receives it under request code 1124.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        ((Activity) view).startActivityForResult(intent, 1124);
    }

    /**
     * Posts the image named file from imageDir as a multipart form, together with the user name,
     * the nickname and a fingerprint made by md5WithSalt from the stored user name. The call is
     * enqueued, so it returns at once, and AvatarUploadCallback gets the response on an OkHttp
     * background thread.
     */
    public void uploadAvatar(String file) {
        final String fingerPrint = AppHelper.md5WithSalt(UserInfo.getSPUserName());
        final String username = UserInfo.getSPUserName();
        final String nickname = UserInfo.getInstance().getNickName();
        final File imageFile = new File(imageDir + "/" + file);
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("UserName", username)
                .addFormDataPart("NickName", nickname)
                .addFormDataPart("FingerPrint", fingerPrint)
                .addFormDataPart("image", file, RequestBody.create(MediaType.parse(
                                "image/png"), imageFile)).build();

        Request.Builder builder = new Request.Builder().header("Authorization", "Client-ID " + "...");
        Request request = builder.url(AppConfig.updateUserInfoUrl).post(body).build();

        client.newCall(request).enqueue(new AvatarUploadCallback(this));
    }

    /**
     * 弹出编辑框修改单项资料
     *
     * @param title 对话框标题
     * @param data  当前内容
     * @param extra 传给确认回调的附加值
     */
    public void showEditDialog(final String title, String data, final String extra) {
        // The field is prefilled with the current value. EditFieldConfirmListener receives the
        // field itself and extra, and the cancel listener only receives this presenter.
        EditText et = new EditText(context);
        et.setText(data);
        et.setTextColor(context.getResources().getColor(R.color.white_f));
        new AlertDialog.Builder(((Activity) view))
                .setTitle(title)
                .setView(et)
                .setPositiveButton("确认", new EditFieldConfirmListener(this, et, extra))
                .setNegativeButton("取消", new NoopClickListener(this))
                .create()
                .show();
    }

    /**
     * Sends all profile fields in one GET query. Each empty argument is replaced by the value in
     * UserInfo, and each non-empty one is saved into UserInfo before the request goes out. For
     * example, nickName "" with sex "1" sends the stored nickname and sex=1, and stores "1" as the
     * sex.
     */
    public void updateUserInfo(String nickName, String sex, String email, String signature) {
        if (webDialog == null) {
            webDialog = new UrlFetcher(context,
                    context.getString(R.string.loading));
            EventPool pool = new EventPool();
            webDialog.setListener(new CommandEventHandler(this, pool));
        }
        // Birthday is not a parameter; it is always taken from UserInfo.
        String birthday = UserInfo.getInstance().getBirthday();
        // WeiXin and Alipay are trimmed, a missing one sent as ""; unlike the other fields they
        // are appended unencoded.
        String currWeiXin = UserInfo.getInstance().getWeiXin() == null ? "" : UserInfo.getInstance().getWeiXin().trim();
        String currAlipay = UserInfo.getInstance().getAliPay() == null ? "" : UserInfo.getInstance().getAliPay().trim();
        // 空值沿用当前资料，否则更新本地资料
        if (TextUtils.isEmpty(nickName)) {
            nickName = UserInfo.getInstance().getNickName();
        } else {
            UserInfo.getInstance().setNickName(nickName);
        }
        if (TextUtils.isEmpty(sex)) {
            sex = UserInfo.getInstance().getSex();
        } else {
            UserInfo.getInstance().setSex(sex);
        }
        if (TextUtils.isEmpty(email)) {
            email = UserInfo.getInstance().getEmail();
        } else {
            UserInfo.getInstance().setEmail(email);
        }
        if (TextUtils.isEmpty(signature)) {
            signature = UserInfo.getInstance().getSignature();
        } else {
            UserInfo.getInstance().setSignature(signature);
        }
        StringBuilder url = new StringBuilder(AppConfig.updateInfoUrl)
                .append("?email=").append(UrlEncoder.encode(email))
                .append("&user=").append(UrlEncoder.encode(UserInfo.getSPUserName()))
                .append("&sex=").append(UrlEncoder.encode(sex))
                .append("&nick=").append(UrlEncoder.encode(nickName))
                .append("&birth=").append(UrlEncoder.encode(birthday))
                .append("&intro=").append(UrlEncoder.encode(signature))
                .append("&weixin=").append(currWeiXin)
                .append("&alipay=").append(currAlipay);
        LogUtils.e("EditProfile", "url = " + url);
        // The reply goes to the CommandEventHandler attached when the fetcher was built.
        webDialog.fetchUrl(url.toString());
    }


    /**
     * 获取照片
     */
    public void pickImage() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= 16) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
        }
        ((Activity) view).startActivityForResult(intent, 1122);
    }

    /**
     * imageDir already ends in '/', so this string holds a doubled slash, which java.io.File
     * collapses. Before any name is set, the path ends in "null".
     */
    public String getImageFilePath() {
        return imageDir + "/" + this.imageFileName;
    }

    /**
     * Offers local photo (index 0) and camera (index 1). SourceChoiceListener receives the tapped
     * index, and the null negative listener only closes the dialog.
     */
    public void showAvatarChoice() {
        AlertDialog.Builder dialog = new AlertDialog.Builder((Activity) view);
        dialog.setTitle("设置头像");
        String[] sources = {"本地照片", "拍照"};
        dialog.setNegativeButton("取消", null);
        dialog.setItems(sources, new SourceChoiceListener(this));
        dialog.create().show();
    }

    public void takePhoto() {
        // The fresh name is set before the intent is built, so getImageFilePath points at the
        // camera's output file afterwards.
        imageFileName = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // EXTRA_OUTPUT makes the camera app write the full image into imageDir; the result arrives
        // under request code 1123.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(imageDir, imageFileName)));
        ((Activity) view).startActivityForResult(intent, 1123);
    }
}
