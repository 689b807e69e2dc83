/*
 * Creates, stores and hashes a per-install user id, and derives a device id from the platform id
 * and serial number. init loads the id saved in app-private storage or writes a fresh random UUID
 * there, then keeps only its MD5 in the static uniqueId, so init must run before getUniqueId
 * returns anything other than null. getDeviceId falls back to that id when the platform lookup
 * throws.
 */
package com.lornelia.gamestream.core.computers;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.lornelia.dlbaselib.util.EncryptUtil;
import com.lornelia.gamestream.core.utils.GSLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.UUID;

/**
 * 负责身份管理类
 */
public class IdentityManager {

    /**
     * Name of the app-private file that holds the raw, unhashed UUID string.
     */
    private static final String UNIQUE_ID_FILE_NAME = "uniqued";
    /**
     * Doubled in loadUniqueId to 36 chars, which is the length of a UUID string such as the one
     * generateNewUniqueId writes.
     */
    private static final int UID_SIZE_IN_BYTES = 16 + 2;
    private static String uniqueId;
    /**
     * Starts true and is set to false when init has to generate a new id because none could be
     * read.
     */
    public static boolean hasUniqueId = true;

    /**
     * 生成随机字符区分用户
     *
     * 新生成随机用户id并写入文件
     */
    private static String generateNewUniqueId(Context c) {
        GSLog.info("Generating new UID");
        OutputStreamWriter fileWriter = null;
        // A random UUID string is 36 characters with hyphens.
        String uniqueId = UUID.randomUUID().toString();
        try {
            // Mode 0 is MODE_PRIVATE, so an existing file is replaced. The id is returned even if
            // this write fails, so a later init would generate a different one.
            fileWriter = new OutputStreamWriter(c.openFileOutput(UNIQUE_ID_FILE_NAME, 0));
            fileWriter.write(uniqueId);
            GSLog.info("UID written to disk");
        } catch (IOException e) {
            GSLog.severe("Error while writing UID file");
            e.printStackTrace();
        } finally {
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                GSLog.warning("generateNewUniqueId e: "+e.getMessage());
            }
        }

        return uniqueId;
    }

    public static String getDeviceId(Context c){
        String deviceId;
        try {
            // The device id is the MD5 of ANDROID_ID followed by Build.SERIAL. Any exception here
            // switches to the hashed id from the file, which init reloads.
            String androidId = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
            String serialNumber = Build.SERIAL;
            deviceId = androidId + serialNumber;
            deviceId = EncryptUtil.MD5(deviceId) ;
        } catch (Exception e) {
            init(c);
            deviceId = getUniqueId();
        }
        return deviceId;
    }

    /**
     * 获取用户id
     */
    public static String getUniqueId() {
        // Holds the MD5 form set by init, and null until init has run.
        return uniqueId;
    }

    /**
     * gsLib中使用的初始化方法
     *
     * 该方法为生成唯一用户id
     */
    public static void init(Context c){
        uniqueId = loadUniqueId(c);
        if (null == uniqueId) {
            uniqueId = generateNewUniqueId(c);
            hasUniqueId = false;
        }
        GSLog.info("UID is now: " + uniqueId);

        // From here on only the hash is kept. Callers never see the raw UUID stored on disk.
        uniqueId = EncryptUtil.MD5(uniqueId);

        GSLog.info("MD5 UID is now: " + uniqueId);
    }

    /**
     * 读取用户Id
     *
     * 从文件读取已保存的用户id，没有或读取失败时返回null
     */
    private static String loadUniqueId(Context c) {
        String savedId = null;
        char[] idChars = new char[UID_SIZE_IN_BYTES * 2];
        InputStreamReader fileReader = null;

        GSLog.info("Reading UID from disk");

        try
        {
            fileReader = new InputStreamReader(c.openFileInput(UNIQUE_ID_FILE_NAME));
            // A single read must fill all 36 chars. A shorter file, or a short read, is treated as
            // truncated and yields null, so init replaces it with a new id.
            if (fileReader.read(idChars) != idChars.length) {
                GSLog.severe("UID file data is truncated");
                return null;
            }
            savedId = new String(idChars);
        } catch (FileNotFoundException e) {
            GSLog.info("No UID file found");
            return savedId;
        } catch (IOException e) {
            GSLog.severe("Error while reading UID file");
            e.printStackTrace();
            return savedId;
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
            } catch (IOException e) {
                GSLog.warning("loadUniqueId e: "+e.getMessage());
            }
        }


        return savedId;
    }
}
