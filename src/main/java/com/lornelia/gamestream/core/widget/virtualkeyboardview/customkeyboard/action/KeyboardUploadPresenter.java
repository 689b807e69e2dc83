/*
 * Saves, deletes and migrates a user's virtual keyboards through upload requests to the server.
 * uploadKeyboard and delKeyboard show a loading dialog and share saveCallback, which closes the
 * dialog and routes the response to the edit view as a success, as a save prompt for status 10005,
 * or as a toast. compatOld converts keyboards stored locally in the old format into the new bean
 * and uploads each one with oldUploadCallback. That callback counts successes so the old cache is
 * cleared only once every upload has succeeded. onCreate must run before any request, since it
 * creates both callbacks and registers for transparency and menu-visibility events, which go
 * straight to the view.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.action;

import android.content.Context;
import android.text.TextUtils;

import com.lornelia.base.util.eventbus.org.greenrobot.EventBus;
import com.lornelia.base.util.eventbus.org.greenrobot.Subscribe;
import com.lornelia.base.util.eventbus.org.greenrobot.ThreadMode;
import com.lornelia.dlbaselib.util.GsonUtil;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.utils.GSCache;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardPart;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.contract.KeyboardContract;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.model.LocalKeyConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.model.LocalKeyboardConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget.LoadingDialog2;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.network.VirtualKeyboardRequestManager;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.UploadCallback;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.TransparencyState;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.ViewState;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 键盘保存/删除相关
 */
public class KeyboardUploadPresenter {

    /**
     * Shared by uploadKeyboard and delKeyboard; created in onCreate.
     */
    private UploadCallback saveCallback;
    private UploadCallback oldUploadCallback;
    private Context context;
    private KeyboardContract.KeyboardEditView view;
    /**
     * Both stay 0 until setScreenSize is called, and every request sends them.
     */
    private int screenWidth;
    private int screenHeight;
    private LoadingDialog2 loadingDialog;
    /**
     * compatOld sets this to the number of old keyboards, and oldUploadCallback compares it with
     * the success count below.
     */
    private int oldConfigCount = 0;//之前的键盘数量
    private int uploadedOldCount = 0;//上传老键盘成功的个数

    public KeyboardUploadPresenter(Context context, KeyboardContract.KeyboardEditView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Creates the dialog on first use and reuses it afterwards; onDestroy drops it, so a later
     * call builds a new one.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(context);
        }
        loadingDialog.show();
    }

    /**
     * 移植老用户保存的键盘
     */
    public void compatOld() {
        //移植旧版键盘数据：本地GSCache保存-->远程服务器保存
        String userName = GlobalConfig.userName;
        // With no user name nothing is migrated and both counters keep their earlier values.
        if (userName != null) {
            List<LocalKeyboardConfig> myConfigListOld = GSCache.getMyConfigListOld(userName);//旧版本的数据
            // Both counters are reset to 0 before each migration, so a previous run's counts
            // cannot decide when the old cache is removed.
            oldConfigCount = 0;
            uploadedOldCount = oldConfigCount;
            // An empty or missing old list leaves oldConfigCount at 0, which oldUploadCallback
            // treats as nothing to finish.
            if (myConfigListOld != null && myConfigListOld.size() > 0) {
                oldConfigCount = myConfigListOld.size();
                List<KeyboardConfigNew> temp = new ArrayList<>();//键盘数据

                //封装成新版数据
                for (LocalKeyboardConfig configOld : myConfigListOld) {
                    //封装成上传数据
                    KeyboardConfigNew configNew = new KeyboardConfigNew(
                            configOld.getScreenHeight(), configOld.getScreenWidth(),
                            configOld.getConfigName(), configOld.getClassifyName(),
                            configOld.getAuthor(), configOld.getAuthor(),
                            GlobalConfig.realName);
                    configNew.setRealname(TextUtils.isEmpty(GlobalConfig.realName) ? GlobalConfig.realName : configOld.getAuthor());//实名
                    configNew.setAuthorname(configOld.getAuthor());//用户昵称

                    //拼装按键数据
                    List<LocalKeyConfig> keyListOld = configOld.getKeyConfigList();//单个键盘配置数据
                    // A keyboard with no keys is still uploaded, but its key info is left unset.
                    if (keyListOld != null && keyListOld.size() > 0) {
                        List<KeyConfigNew> keyListNew = new ArrayList<>();//按键数据
                        for (LocalKeyConfig keyOld : keyListOld) {
                            // Old keys store edge positions, and the new constructor gets top,
                            // right minus left, left, and bottom minus top; for example, left 100,
                            // right 250, top 40 and bottom 120 give 150 and 80. The key code is
                            // not carried over.
                            KeyConfigNew keyNew = new KeyConfigNew(keyOld.getKeyPressMode(),
                                    keyOld.getKeyName(), keyOld.getKeyStyle(), keyOld.getRockerType(),
                                    keyOld.getKeyTop(), keyOld.getKeyRight() - keyOld.getKeyLeft(), keyOld.getKeyLeft(),
                                    keyOld.getKeyBottom() - keyOld.getKeyTop());
                            keyListNew.add(keyNew);
                        }
                        // The converted keys are stored on the config as one JSON string via
                        // GsonUtil.
                        configNew.setKey_info(GsonUtil.ToJsonString(keyListNew));
                    }
                    //不上传line_info字段
                    temp.add(configNew);
                }

                // Every keyboard is converted before any upload starts. Each upload is sent
                // without waiting for the previous one, and results are counted in
                // oldUploadCallback.
                for (KeyboardConfigNew configNew : temp) {
                    //逐个上传数据
                    uploadOldKeyboard(configNew);
                }

                //保存旧版本的临时键盘（转移到新版本）
                GSCache.putMyConfigListNew(temp, GlobalConfig.userName);

            }
        }
    }

    /**
     * 删除键盘
     */
    public void delKeyboard(KeyboardConfigNew keyConfigNew, String flow) {
        // A deletion uses the same upload call. It sends author, category, screen size, name, key
        // id and flow, with key info, line info and clone id as empty strings, and a null author
        // as an empty string; the outcome goes to saveCallback.
        showLoadingDialog();

        VirtualKeyboardRequestManager.getInstance().uplaodKeyboard(GlobalConfig.userName,
                keyConfigNew.getAuthorname() == null ?"":keyConfigNew.getAuthorname() , keyConfigNew.getCate_name(),
                screenWidth, screenHeight, keyConfigNew.getKey_name(), "",
                "", "", keyConfigNew.getKey_id()+"", flow, saveCallback);
    }

    /**
     * Must run before any upload or compatOld, because it creates the callbacks passed to them.
     */
    public void onCreate() {
        EventBus.getDefault().register(this);
        saveCallback = new UploadCallback() {
            @Override
            public void onUploadFaile(String msg) {
                // The null check covers a response that arrives after onDestroy has dropped the
                // dialog.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                view.showToast(msg);
            }

            @Override
            public void onUploadSuccess(ApiResponse res) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (res.isSuccess()) {
                    view.dismissSaveDlg(res.getMsg());
                } else {
                    // Status 10005 with KeyboardPart data makes the view show a save prompt with
                    // that part's key id; without data, or for any other failed status, only the
                    // message is toasted.
                    if (res.getStatus() == 10005) {
                        KeyboardPart keyboardPart = (KeyboardPart) res.getData();
                        if (keyboardPart != null) {
                            view.showSaveTipDlg(res.getMsg(), keyboardPart.getKey_id());
                            return;
                        }
                    }
                    view.showToast(res.getMsg());
                }
            }
        };
        oldUploadCallback = new UploadCallback() {
            @Override
            public void onUploadFaile(String msg) {

            }

            @Override
            public void onUploadSuccess(ApiResponse res) {
                // Only successful responses count. A failed response, or a call to onUploadFaile,
                // leaves the count short, so the old cache is kept for the next compatOld.
                if (res.isSuccess()) {
                    uploadedOldCount++;
                }
                // For example, three old keyboards set oldConfigCount to 3, and the third success
                // brings uploadedOldCount to 3 and removes the old data. The non-zero check stops
                // a count of 0 from clearing anything.
                if (uploadedOldCount == oldConfigCount && oldConfigCount != 0) {//全部上传成功后
                    GSCache.removeMyConfigOld(GlobalConfig.userName);//清除就数据，避免下次进入继续上传
                }
            }
        };
    }

    /**
     * Dismisses and drops the dialog; the callbacks stay set.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Both subscribers run on the main thread and pass bus events straight to the view while the
     * presenter is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setKeyTransparency(TransparencyState ts) {
        view.setKeyTransparency(ts);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMenuHideShow(ViewState state) {
        view.setMenuHideShow(state);
    }


    /**
     * 上传键盘配置
     *
     * @param keyConfigNew 键盘上传数据
     * @param keyId        键盘id
     * @param cloneId      基于哪个键盘克隆而来
     * @param flow         操作类型，add代表新增
     */
    public void uploadKeyboard(KeyboardConfigNew keyConfigNew, int keyId, int cloneId, String flow) {
        // The int ids are sent as decimal strings, so keyId 12 becomes "12"; the response goes to
        // saveCallback, as a delete's does.
        showLoadingDialog();
        VirtualKeyboardRequestManager.getInstance().uplaodKeyboard(GlobalConfig.userName,
                keyConfigNew.getAuthorname(),//作者
                keyConfigNew.getCate_name(),//分类
                screenWidth, screenHeight,
                keyConfigNew.getKey_name(),//键盘名
                keyConfigNew.getKey_info(),//按键数据
                keyConfigNew.getLine_info(),//鼠标灵敏度等配置
                cloneId + "",//基于哪个键盘克隆而来
                keyId + "",//键盘id
                flow,
                saveCallback);
    }

    /**
     * 上传老版本的数据
     */
    public void uploadOldKeyboard(KeyboardConfigNew keyConfigNew) {
        // Unlike uploadKeyboard, this shows no dialog and reports only to oldUploadCallback, which
        // counts successes for compatOld.
        VirtualKeyboardRequestManager.getInstance().uplaodKeyboard(GlobalConfig.userName,
                keyConfigNew.getAuthorname(),//作者
                keyConfigNew.getCate_name(),//分类
                screenWidth, screenHeight,
                keyConfigNew.getKey_name(),//键盘名
                keyConfigNew.getKey_info(),//按键数据
                keyConfigNew.getLine_info(),//鼠标灵敏度等配置
                "0",//基于哪个键盘克隆而来,默认0
                "",//键盘id,为空
                "add",//新增
                oldUploadCallback);
    }

    /**
     * Must be called before uploading; otherwise both sizes are sent as 0.
     */
    public void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

}
