package com.lornelia.gamestream.core.widget.virtualkeyboardview.network;

import android.util.Log;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.KeyboardClassifyCallback;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.KeyboardListListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.KeyboardListReceiver;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.SearchCallback;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.SimpleApiListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.SimpleApiReceiver;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.SimpleApiHandler;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.UploadCallback;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Lazily created singleton that starts keyboard requests and keeps their Call objects so they can
 * be cancelled by tag. The instance and map are not synchronized, so callers should use it from
 * one thread.
 */
public class VirtualKeyboardRequestManager {
    private static HashMap<String, Call> callMap = new HashMap<>();
    private static VirtualKeyboardRequestManager instance;

    private VirtualKeyboardRequestManager() {
    }

    /**
     * The key is the callback's toString(). A second request with the same callback replaces the
     * earlier entry, so the earlier call can no longer be cancelled through this map. Entries are
     * never removed.
     */
    private void recordCall(String str, Call call, String str2) {
        Log.d("OkHttpManager", "mehtod : " + str2);
        Log.d("BY000", "mehtod : " + str2);
        callMap.put(str, call);
    }

    public static VirtualKeyboardRequestManager getInstance() {
        if (instance == null) {
            instance = new VirtualKeyboardRequestManager();
        }
        return instance;
    }

    /**
     * Does nothing for an unknown tag. The tag must equal the callback's toString() that was used
     * when the request was started.
     */
    public void cancelRequestByTag(String str) {
        if (callMap.get(str) != null) {
            callMap.get(str).cancel();
        }
    }

    /**
     * Each request builds a new VirtualKeyboardClient. Callbacks must not be null, because their
     * toString() is used as the cancel tag.
     */
    public void getCollectKeyboards(String str, int i, KeyboardListReceiver keyboardListReceiver) {
        Call doCollectKeyboards = new VirtualKeyboardClient().getCollectKeyboards(str, i, keyboardListReceiver);
        recordCall(keyboardListReceiver.toString(), doCollectKeyboards, "getCollectKeyboards");
    }

    public void collectKeyboard(String UID, String keyId, String isCollect, SimpleApiReceiver simpleApiReceiver) {
        Call doCollectKeyboard = new VirtualKeyboardClient().doCollectKeyboard(UID, keyId, isCollect, simpleApiReceiver);
        recordCall(simpleApiReceiver.toString(), doCollectKeyboard, "doCollectKeyboard");
    }

    public void recordUse(String str, String str2, SimpleApiHandler simpleApiHandler) {
        Call doRecordUse = new VirtualKeyboardClient().doRecordUse(str, str2, simpleApiHandler);
        recordCall(simpleApiHandler.toString(), doRecordUse, "recordUseNum");
    }

    public void likeKeyboard(String str, String str2, String str3, SimpleApiListener simpleApiListener) {
        Call doLikeKeyboard = new VirtualKeyboardClient().doLikeKeyboard(str, str2, str3, simpleApiListener);
        recordCall(simpleApiListener.toString(), doLikeKeyboard, "likeKeyboard");
    }

    public void getMyKeyboardList(String str, String str2, KeyboardListListener keyboardListListener) {
        Call doMyKeyboardList = new VirtualKeyboardClient().doMyKeyboardList(str, str2, keyboardListListener);
        recordCall(keyboardListListener.toString(), doMyKeyboardList, "getMyKeyboardList");
    }

    public void getSearchKeyboards(String str, String str2, String str3, String str4, SearchCallback searchCallback) {
        Call doSearchKeyboards = new VirtualKeyboardClient().doSearchKeyboards(str, str2, str3, str4, searchCallback);
        recordCall(searchCallback.toString(), doSearchKeyboards, "getSearchKeyboards");
    }

    public void uplaodKeyboard(String UID, String sk, String keyboardName, int keyboardLen, int createType, String keyboardType, String keyboardValue, String remark, String editValue, String displayName, String sign, UploadCallback uploadCallback) {
        String totalDisplayName;
        // A displayName of "-1" is sent as an empty string. A null displayName throws here.
        if (displayName.equals("-1")) {
            totalDisplayName = "";
        } else {
            totalDisplayName = displayName;
        }
        Call doUploadKeyboard = new VirtualKeyboardClient().doUploadKeyboard(UID, sk, keyboardName, keyboardLen, createType, keyboardType, keyboardValue, remark, editValue, totalDisplayName, sign, uploadCallback);
        recordCall(uploadCallback.toString(), doUploadKeyboard, "uplaodKeyboard");
    }

    public void getClassifyList(String str, KeyboardClassifyCallback keyboardClassifyCallback) {
        Call doClassifyList = new VirtualKeyboardClient().doClassifyList(str, keyboardClassifyCallback);
        recordCall(keyboardClassifyCallback.toString(), doClassifyList, "getClassifyList");
    }

}
