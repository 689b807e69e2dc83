/*
 * Edits the signed-in user's profile from a view that must be an Activity, since mView is cast to
 * one to build dialogs and start Intents. Dialogs collect gender, nickname, email or signature.
 * updateUserInfo then merges the new value with the values kept in SpUtils and sends them all as
 * query parameters through one reused UrlFetcher. Avatar changes go through the system gallery,
 * camera and crop Intents, tagged by the request codes, and images are stored in a directory on
 * external storage. The shared fileName field links takePicture, pictureExists and getFilePath, so
 * the name set by one is the name the next reads. uploadHead posts the image as a multipart form
 * with OkHttp and reports back through the Handler or EventBus.
 */
package com.dorlatra.internetbar.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.androidquery.util.XmlDom;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.RxPresenter;
import com.dorlatra.internetbar.bean.EventBusInfoLogin;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.pay.UrlEncoder;
import com.dorlatra.internetbar.utils.AppUtils;
import com.dorlatra.internetbar.utils.Constant;
import com.dorlatra.internetbar.utils.EventPool;
import com.dorlatra.internetbar.utils.FileUtil;
import com.dorlatra.internetbar.utils.UriUtils;
import com.dorlatra.internetbar.utils.LogUtils;
import com.dorlatra.internetbar.utils.SpUtils;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.utils.UrlFetcher;
import com.dorlatra.internetbar.view.IMyUserInfoView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyUserInfoPresenter extends RxPresenter<IMyUserInfoView> {

    private Context mContext;

    private ApiClient api;

    /**
     * Created on the first updateUserInfo call and reused afterwards, so its title listener is
     * registered only once.
     */
    private UrlFetcher wtUpdate;
    /**
     * Bound to the Looper of the thread that constructs the presenter. uploadHead uses it to get
     * from OkHttp's callback thread back to that thread before touching the view.
     */
    private Handler mHandler;
    /* 请求码*/
    public static final int CHOOSE_PICTURE = 1122;
    /**
     * Request codes passed to startActivityForResult. The Activity receiving the result tells the
     * three flows apart by them, so the codes must stay distinct.
     */
    public static final int TAKE_PICTURE = 1123;
    public static final int PHOTO_CLIP = 1124;

    //性别 0男 1女
    private int gender;

    /**
     * basePath ends with a slash and is fixed in the constructor. fileName is overwritten by both
     * takePicture and pictureExists.
     */
    private String basePath;
    private String fileName;

    @Inject
    public MyUserInfoPresenter(Context mContext, ApiClient api) {
        this.mContext = mContext;
        this.api = api;
        this.mHandler = new Handler();

        // mkdirs creates pcgameimage and any missing parent directories; its boolean result is not
        // checked.
        String SDCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        basePath = SDCardDir + "/pcgameimage/";
        if (!new File(basePath).exists()) {
            new File(basePath).mkdirs();
        }
    }

    /**
     * postiton is the preselected item: 0 for 男, 1 for 女. Tapping an item only updates the gender
     * field, and the request is sent on 确认. For example, choosing 女 and then 确认 calls
     * updateUserInfo with Gender "1" and the other fields empty, so those are filled from storage.
     */
    public void showChooseGenderDialog(final int postiton) {

        final String[] arrayFruit = {"男", "女"};

        // Set here so that confirming without tapping an item resends the preselected value
        // instead of one left over from an earlier dialog.
        gender = postiton;
        Dialog alertDialog = new AlertDialog.Builder((Activity)mView)
                .setTitle("选择您的性别")
                .setSingleChoiceItems(arrayFruit, postiton,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                gender = which;
                            }
                        }
                )
                .setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                updateUserInfo("", gender + "", "", "");

                            }
                        }
                )
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }
                )
                .create();
        alertDialog.show();

    }

    /**
     * strTag picks which profile field the entered text updates. tag_nickname and tag_sig reject
     * empty text, and tag_email requires StringUtils.isEmail to pass. Any other tag closes the
     * dialog without doing anything. The text is trimmed before these checks.
     */
    public void showEditDialog(final String title, String content, final String strTag) {
        final EditText editText = new EditText(mContext);
        editText.setText(content);
        editText.setTextColor(mContext.getResources().getColor(R.color.black));
        Dialog alertDialog = new AlertDialog.Builder((Activity)mView).
                setTitle(title)
                .setView(editText)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        final String str = editText.getText().toString().trim();

                        if ("tag_nickname".equals(strTag)) {

                            if (TextUtils.isEmpty(str)) {
                                ToastUtils.showSingleToast(R.string.NickIsNeed);
                            } else {
                                // Empty strings for the other three fields make updateUserInfo
                                // fall back to their stored values.
                                updateUserInfo(str, "", "", "");
                            }

                        } else if ("tag_email".equals(strTag)) {

                            if (!StringUtils.isEmail(str)) {
                                ToastUtils.showSingleToast(mContext.getString(R.string.EmailIsWrong));
                            } else {
                                updateUserInfo("", "", str, "");
                            }
                        } else if ("tag_sig".equals(strTag)) {

                            if (TextUtils.isEmpty(str)) {
                                ToastUtils.showSingleToast("请输入签名");
                            } else {
                                updateUserInfo("", "", "", str);
                            }

                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();

        alertDialog.show();

    }

    /*********************************   上传图片  **********************************/

    public void showChoosePicDialog() {
        // Item 0 opens the gallery picker and item 1 opens the camera. Each result arrives at the
        // view Activity with CHOOSE_PICTURE or TAKE_PICTURE.
        AlertDialog.Builder builder = new AlertDialog.Builder((Activity)mView);// 创建选择对话框
        // 设置Title
        builder.setTitle("设置头像");
        // 显示内容
        String[] items = {"本地照片", "拍照"};
        // 创建单击监听事件
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: // 本地照片
                        choosePictrue();
                        break;
                    case 1: // 拍照
                        takePicture();
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     *
     * 从手机相册中选取图片
     */
    public void choosePictrue() {
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // On API 16 and above the picker is limited to images. Older versions accept every MIME
        // type, so a non-image file can be picked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
        }
        ((Activity)mView).startActivityForResult(intent, CHOOSE_PICTURE);
    }

    /**
     * 调用照相功能 照相
     */
    public void takePicture() {
        // The name is fixed before the camera starts, so getFilePath afterwards points at the file
        // the camera writes.
        fileName = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 调用android自带的照相功能
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // EXTRA_OUTPUT makes the camera save the full-size picture to basePath plus fileName
        // instead of returning only a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, android.net.Uri.fromFile(new File(basePath, fileName)));
        ((Activity)mView).startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * 剪切图片返回数据
     *
     * @param uri
     */
    public void photoClip(android.net.Uri uri) {
        // Asks a crop activity for a square 150 by 150 crop. With return-data set, the cropped
        // bitmap comes back inside the result Intent rather than as a file, which is why saveFile
        // takes a Bitmap.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        ((Activity)mView).startActivityForResult(intent, PHOTO_CLIP);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param bm
     * @param fileName
     * @return
     */
    public File saveFile(Bitmap bm, String fileName) {
        // Writes the bitmap as JPEG at quality 80. If opening or writing fails, the stack trace is
        // printed and the File is still returned, so callers get a path whether or not the write
        // succeeded.
        File myCaptureFile = new File(basePath, fileName);
        BufferedOutputStream bos;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myCaptureFile;
    }

    public String getFilePath() {
        // basePath already ends in a slash, so the result contains a double slash, which the file
        // system reads as a single separator.
        return basePath + "/" + fileName;
    }

    /**
     * 上传图片
     *
     * @param fileName
     */
    public void uploadHead(String fileName) {

        // The form carries the stored user name and nickname, plus a fingerprint that
        // AppUtils.getFingerPrint derives from the user name. The image is read from basePath by
        // the name passed in, which shadows the fileName field.
        final String userName = UserInfo.getSPUserName();
        String nickName = SpUtils.getInstance().getString("mNickName");
        String FingerPrint = AppUtils.getFingerPrint(userName);

        File imageFile = new File(basePath + "/" + fileName);

        // A new OkHttpClient is built for each upload. enqueue runs the call on OkHttp's own
        // threads, so both callbacks below run off the main thread.
        OkHttpClient mOkHttpClient = new OkHttpClient();

        //创建请求体
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("UserName", userName)
                .addFormDataPart("NickName", nickName)
                .addFormDataPart("FingerPrint", FingerPrint)
                .addFormDataPart("image", fileName, RequestBody.create(MediaType.parse("image/png"), imageFile))
                .build();

        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "...")
                .url(Constant.sUpdateUserInfo)
                .post(requestBody)
                .build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are reported through EventBus with the net_error message, not through
                // the view.
                EventBus.getDefault().post(new EventBusInfoLogin(mContext.getString(R.string.net_error)));

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read as text and parsed as XML, and only the trimmed text of the
                // FilePath element is used. An empty FilePath leaves the stored head URL and the
                // view untouched.
                String result = response.body().string();
                try {
                    String hUrl = new XmlDom(result).text("FilePath").trim();
                    if (!TextUtils.isEmpty(hUrl)) {
                        UserInfo.saveSPHeadUrl(hUrl);
                        //刷新個人頭像
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.upLoadImageSuccess();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any parse or storage exception is reported the same way as a network
                    // failure.
                    EventBus.getDefault().post(new EventBusInfoLogin(mContext.getString(R.string.net_error)));
                    e.printStackTrace();

                }

                response.body().close();

            }
        });

    }

    /*********************************   上传图片  **********************************/


    /**
     * 修改个人资料
     *
     * @param NickName
     * @param Gender
     * @param Email
     * @param Signature
     */
    public void updateUserInfo(String NickName, String Gender, String Email, String Signature) {

        // The listener strips the <title> tags from the returned page title. A title such as cmd:1
        // passes "1" to GetUpdateStatus; anything not starting with cmd: shows net_error.
        if (wtUpdate == null) {
            wtUpdate = new UrlFetcher(mContext, mContext.getString(R.string.UpdateInfoTips));
            wtUpdate.setOnGetTitleListener(new EventPool().new EmptyListener() {

                @Override
                public void onOperate(EventPool.OperateEvent event) {

                    String title = event.getPara().toString().replace("<title>", "")
                            .replace("</title>", "");

                    if (title.startsWith("cmd:")) {
                        String para = title.substring(4);
                        GetUpdateStatus(para);
                    } else {
                        ToastUtils.showLongToast(mContext.getString(R.string.net_error));
                    }
                }
            });
        }

        // Birthday, WeChat and Alipay values are not edited here; they are always resent from
        // storage so the request carries the full profile.
        String mBirthday = SpUtils.getInstance().getString("mBirthday");
        String mWeiXin = SpUtils.getInstance().getString("mWeiXin").trim();
        String mAliPay = SpUtils.getInstance().getString("mAliPay").trim();
        // Each empty argument is replaced with its stored value, and each non-empty one is written
        // to SpUtils before the request is sent. Local storage therefore holds the new value
        // whatever the server answers. For example, updateUserInfo("", "1", "", "") stores mSex as
        // "1" and sends the stored nickname, email and signature.
        if (TextUtils.isEmpty(NickName)) {
            NickName = SpUtils.getInstance().getString("mNickName");
        } else {
            SpUtils.getInstance().putString("mNickName", NickName);
        }
        if (TextUtils.isEmpty(Gender)) {
            Gender = SpUtils.getInstance().getString("mSex");
        } else {
            SpUtils.getInstance().putString("mSex", Gender);
        }
        if (TextUtils.isEmpty(Email)) {
            Email = SpUtils.getInstance().getString("mEmail");
        } else {
            SpUtils.getInstance().putString("mEmail", Email);
        }
        if (TextUtils.isEmpty(Signature)) {
            Signature = SpUtils.getInstance().getString("mSign");
        } else {
            SpUtils.getInstance().putString("mSign", Signature);
        }
        // Six of the parameters pass through UrlEncoder. weixin and alipay are appended as the
        // trimmed stored strings.
        String url = Constant.sUpdateInfomation + "?email=" + UrlEncoder.encode(Email) + "&" +
                "user=" + UrlEncoder.encode(UserInfo.getSPUserName()) + "&" +
                "sex=" + UrlEncoder.encode(Gender) + "&" +
                "nick=" + UrlEncoder.encode(NickName) + "&" +
                "birth=" + UrlEncoder.encode(mBirthday) + "&" +
                "intro=" + UrlEncoder.encode(Signature) + "&" +
                "weixin=" + mWeiXin + "&" +
                "alipay=" + mAliPay;

        LogUtils.e("devtag","url = " + url);

        // The outcome arrives asynchronously through the listener registered above.
        wtUpdate.VisitUrl(url);
    }

    /**
     * 获取修改个人资料结果
     *
     * @param status
     */
    private void GetUpdateStatus(String status) {

        // Only the exact status "1" counts as success and triggers editSuccess and a toast; any
        // other status shows net_error.
        if (status.equals("1")) {
            mView.editSuccess();
            ToastUtils.showLongToast("修改成功");
        } else {
            ToastUtils.showLongToast(mContext.getString(R.string.net_error));
        }

    }

    /**
     * 检查SD卡中是否存在拍照的图片
     *
     * @param data
     * @return
     */
    public String pictureExists(Intent data) {
        // Assigns a fresh timestamp name. If nothing exists at that path and the result Intent
        // carries a Uri, it copies the picked image there, using UriUtils.getPath to turn the Uri
        // into a file path. Exceptions in the copy are ignored, so the returned name may point at
        // an empty or missing file.
        fileName = System.currentTimeMillis() + ".jpg";

        File file = new File(getFilePath());
        if (!file.exists() && data != null && data.getData() != null) {
            android.net.Uri uri = data.getData();
            String path = UriUtils.getPath(mContext, uri);
            try {
                file.createNewFile();
                FileUtil.copyFile(new File(path), file);
            } catch (Exception e) {

            }
        }
        return fileName;
    }
}
