/*
 * Hands keyboard requests to a new VirtualKeyboardClient per call and remembers each returned Call
 * so it can be cancelled later. Every public request method forwards its arguments and callback to
 * the client, then records the Call under the callback's toString() through recordCall. To cancel,
 * a caller passes that same string to cancelRequestByTag on the single shared instance.
 */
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

public class VirtualKeyboardRequestManager {
    /**
     * Keyed by the callback's toString(); static, so it is shared process-wide, and a new Call
     * under an existing key replaces the old one, which can then no longer be cancelled by tag.
     */
    private static HashMap<String, Call> callMap = new HashMap<>();
    private static VirtualKeyboardRequestManager instance;

    private VirtualKeyboardRequestManager() {
    }

    private void recordCall(String tag, Call call, String method) {
        Log.d("OkHttpManager", "mehtod : " + method);
        Log.d("BY000", "mehtod : " + method);
        callMap.put(tag, call);
    }

    /**
     * Builds the instance on the first call and returns that same one afterward.
     */
    public static VirtualKeyboardRequestManager getInstance() {
        if (instance == null) {
            instance = new VirtualKeyboardRequestManager();
        }
        return instance;
    }

    /**
     * Looks up the last Call stored under the tag and cancels it; an unknown tag does nothing, and
     * the entry stays in the map after cancelling.
     */
    public void cancelRequestByTag(String tag) {
        if (callMap.get(tag) != null) {
            callMap.get(tag).cancel();
        }
    }

    /**
     * Cancelling by this receiver's toString() reaches only the most recent request recorded with
     * that same string, since recordCall overwrites.
     */
    public void getCollectKeyboards(String username, int page, KeyboardListReceiver keyboardListReceiver) {
        Call doCollectKeyboards = new VirtualKeyboardClient().getCollectKeyboards(username, page, keyboardListReceiver);
        recordCall(keyboardListReceiver.toString(), doCollectKeyboards, "getCollectKeyboards");
    }

    public void collectKeyboard(String username, String keyId, String operation, SimpleApiReceiver simpleApiReceiver) {
        Call doCollectKeyboard = new VirtualKeyboardClient().doCollectKeyboard(username, keyId, operation, simpleApiReceiver);
        recordCall(simpleApiReceiver.toString(), doCollectKeyboard, "doCollectKeyboard");
    }

    public void recordUse(String username, String keyId, SimpleApiHandler simpleApiHandler) {
        Call doRecordUse = new VirtualKeyboardClient().doRecordUse(username, keyId, simpleApiHandler);
        recordCall(simpleApiHandler.toString(), doRecordUse, "recordUseNum");
    }

    public void likeKeyboard(String username, String keyId, String status, SimpleApiListener simpleApiListener) {
        Call doLikeKeyboard = new VirtualKeyboardClient().doLikeKeyboard(username, keyId, status, simpleApiListener);
        recordCall(simpleApiListener.toString(), doLikeKeyboard, "likeKeyboard");
    }

    public void getMyKeyboardList(String username, String page, KeyboardListListener keyboardListListener) {
        Call doMyKeyboardList = new VirtualKeyboardClient().doMyKeyboardList(username, page, keyboardListListener);
        recordCall(keyboardListListener.toString(), doMyKeyboardList, "getMyKeyboardList");
    }

    public void getSearchKeyboards(String username, String cateName, String keyName, String page, SearchCallback searchCallback) {
        Call doSearchKeyboards = new VirtualKeyboardClient().doSearchKeyboards(username, cateName, keyName, page, searchCallback);
        recordCall(searchCallback.toString(), doSearchKeyboards, "getSearchKeyboards");
    }

    /**
     * Example: keyId "12" reaches the client as "12" and "-1" reaches it as ""; every other
     * argument passes through unchanged.
     */
    public void uplaodKeyboard(String username, String authorname, String cateName, int width, int height, String keyName, String keyInfo, String lineInfo, String editValue, String keyId, String operation, UploadCallback uploadCallback) {
        String sentKeyId;
        // A keyId of "-1" is sent as an empty string. A null keyId throws here.
        if (keyId.equals("-1")) {
            sentKeyId = "";
        } else {
            sentKeyId = keyId;
        }
        Call doUploadKeyboard = new VirtualKeyboardClient().doUploadKeyboard(username, authorname, cateName, width, height, keyName, keyInfo, lineInfo, editValue, sentKeyId, operation, uploadCallback);
        recordCall(uploadCallback.toString(), doUploadKeyboard, "uplaodKeyboard");
    }

    /**
     * Takes only a username; the returned Call is recorded like the others and can be cancelled
     * through the callback's toString().
     */
    public void getClassifyList(String username, KeyboardClassifyCallback keyboardClassifyCallback) {
        Call doClassifyList = new VirtualKeyboardClient().doClassifyList(username, keyboardClassifyCallback);
        recordCall(keyboardClassifyCallback.toString(), doClassifyList, "getClassifyList");
    }

}
