/*
 * Keeps the app's settings in one SharedPreferences file named after the package and turns some of
 * them into a cached GameConfiguration for streaming. A single lazily created instance is reached
 * through getInstance. init must run before any read or write, or validInit throws
 * IllegalStateException. The typed getters and setters wrap the preferences and commit each write
 * at once. loadGameConfig builds config from them, and the resolution, video-format, quality and
 * mouse-speed setters store a value and then refresh the matching field of config. The nested id
 * class lists the preference key names.
 */
package com.lornelia.base.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lornelia.gamestream.core.R;

public class SPController {

    /**
     * Quality flags 0 to 3 used by setQuality and getBitrateGrade; each pairs with the bitrate
     * constant of the same level below.
     */
    public static final int QUAILTIY_FLAG_LOW = 0;
    public static final int QUALITTY_FLAG_NORMAL = 1;
    public static final int QUALITY_FLAG_HIGH = 2;
    public static final int QUALITY_FLAG_ULTRA_CLAER = 3;

    /**
     * Bitrates that setQuality stores; getBitrateGrade and getBitrateGradeStrTip map only these
     * exact values back to a level.
     */
    public static final int QUAILTIY_LOW_BITRATE = 2000;
    public static final int QUALITY_NORMAL_BITRATE = 4000;
    public static final int QUALITY_HIGHT_BITRATE = 6000;
    public static final int QUALITY_ULTRA_CLAER_BITRATE = 8000;

    /**
     * Per resolution-and-frame-rate defaults that getDefaultBitrate returns when no bitrate has
     * been stored.
     */
    private static final int BITRATE_DEFAULT_720_30  = 5000;
    private static final int BITRATE_DEFAULT_720_60  = 4000;
    private static final int BITRATE_DEFAULT_1080_30 = 10000;
    private static final int BITRATE_DEFAULT_1080_60 = 20000;
    private static final int BITRATE_DEFAULT_4K_30   = 40;
    private static final int BITRATE_DEFAULT_4K_60   = 80;

    /**
     * Fallback for KEY_RES_FPS, so an unset preference behaves as 1280x720 at 60 fps.
     */
    private static final String DEFAULT_RES_FPS = "720p60";

    // Default mouse speed index (speed factor 1.0)
    public static final int DEFAULT_MOUSE_SPEED_INDEX = 5;

    // Default values
    private static final int DEFAULT_DEADZONE = 10;
    /**
     * Bitrate used when the stored resolution string matches none of the strings listed in
     * getDefaultBitrate.
     */
    private static final int DEFAULT_BITRATE = 4000;
    private static final String DEFAULT_LANGUAGE = "default";
    private static final boolean DEFAULT_DISABLE_TOASTS = false;
    private static final boolean DEFAULT_HOST_AUDIO = false;
    private static final boolean DEFAULT_SOPS = true;
    private static final boolean DEFAULT_STRETCH = false;
    private static final String DEFAULT_VIDEO_FORMAT = "auto";
    private static final boolean DEFAULT_ONSCREEN_CONTROLLER = false;
    private static final boolean DEFAULT_LIST_MODE = false;
    private static final boolean DEFAULT_MULTI_CONTROLLER = true;
    private static final boolean DEFAULT_ENABEL_51_SURROUND = false;
    private static final boolean DEFAULT_USB_DRIVER = true;
    private static final boolean DEFAULT_ENABLE_USB_DRIVER = true;
    private static final boolean DEFAULT_ENABLE_BATTERY_SAVER_MODE = true;


    /**
     * Decodes the stored resolution string into width, height and fps of config, which must
     * already exist; loadGameConfig creates it. Any unknown or empty value, such as the empty
     * string stored for an out-of-range setResolutionAndFps position, falls back to 1280x720 at 60
     * fps.
     */
    public void loadResolutionAndFps() {
        String res = getString(SPController.id.KEY_RES_FPS, DEFAULT_RES_FPS);

        if ("720p30".equals(res)) {
            config.width = 1280;
            config.height = 720;
            config.fps = 30;
        } else if ("720p60".equals(res)) {
            config.width = 1280;
            config.height = 720;
            config.fps = 60;
        } else if ("1080p30".equals(res)) {
            config.width = 1920;
            config.height = 1080;
            config.fps = 30;
        } else if ("1080p60".equals(res)) {
            config.width = 1920;
            config.height = 1080;
            config.fps = 60;
        } else if ("4K30".equals(res)) {
            config.width = 3840;
            config. height = 2160;
            config.fps = 30;
        } else if ("4K60".equals(res)) {
            config.width = 3840;
            config. height = 2160;
            config.fps = 60;
        } else {
            config.width = 1280;
            config.height = 720;
            config.fps = 60;
        }
    }

    /**
     * Maps the stored string to the list index that setResolutionAndFps takes, 0 to 3; the 4K
     * values and anything unrecognized report 0, the same as 720p30.
     */
    public int getResolutionAndFpsPosition() {
        String res = getString(SPController.id.KEY_RES_FPS, DEFAULT_RES_FPS);
        int position = 0;// 0-720p30fps; 1-720p60fps; 2-1080p30fps; 3-1080p60fps

        if ("720p30".equals(res)) {
            position = 0;
        } else if ("720p60".equals(res)) {
            position = 1;
        } else if ("1080p30".equals(res)) {
            position = 2;
        } else if ("1080p60".equals(res)) {
            position = 3;
        } else if ("4K30".equals(res)) {
            config.width = 3840;
            config. height = 2160;
            config.fps = 30;

            position = 0;
        } else if ("4K60".equals(res)) {
            config.width = 3840;
            config. height = 2160;
            config.fps = 60;

            position = 0;
        } else {
            config.width = 1280;
            config.height = 720;
            config.fps = 60;

            position = 0;
        }

        return position;
    }

    /**
     * Stores the string for positions 0 to 3 and then reloads config from it, so config must have
     * been loaded first. Any other position stores an empty string, which loadResolutionAndFps
     * reads as the 720p60 fallback.
     */
    public void setResolutionAndFps(int position) {
        String res = "";

        switch (position) {
            case 0:
                res = "720p30";
                break;
            case 1:
                res = "720p60";
                break;
            case 2:
                res = "1080p30";
                break;
            case 3:
                res = "1080p60";
                break;
        }

        getInstance().setStringValue(SPController.id.KEY_RES_FPS, res);
        loadResolutionAndFps();
    }

    /**
     * Inner, non-static class with a private constructor, so only an SPController creates it.
     * loadGameConfig fills every field it reads, and the setters later update single fields.
     */
    public class GameConfiguration {
        /**
         * Resolution in pixels
         */
        public int width;

        /**
         * Resolution in pixels
         */
        public int height;

        /**
         * Frame rate
         */
        public int fps;

        /**
         * Bitrate
         */
        public int bitrate;

        /**
         * Deadzone percentage
         */
        public int deadzonePercentage;

        /**
         * Host audio
         */
        public boolean playHostAudio;

        /**
         * Disable warnings
         */
        public boolean disableWarnings;

        /**
         * Enable SOPS
         */
        public boolean enableSops;

        /**
         * Stretch video to fit the screen
         */
        public boolean stretchVideo;

        /**
         * Language
         */
        public String language;

        /**
         * Small icon mode
         */
        public boolean smallIconMode;

        /**
         * Video format
         * 0: Auto
         * -1: Force H.265
         * 1: Never H.265
         */
        public int videoFormat;

        /**
         * Enable on-screen controls
         */
        public boolean onscreenController;

        /**
         * Enable list mode
         */
        public boolean listMode;

        /**
         * Enable multi-controller
         */
        public boolean multiController;

        /**
         * Enable 51 Surround
         */
        public boolean enable51Surround;

        /**
         * Mouse Speed
         */
        public float mouseSpeed;

        /**
         * Enable Usb Driver
         */
        public boolean usbDriver;

        /**
         * Enable UsbDriver
         */
        public boolean enableUsbDriver;

        /**
         * Battery Saver Mode
         */
        public boolean enableBatterySaverMode;

        private GameConfiguration() {
        }
    }

    /**
     * Null until loadGameConfig runs. Each call replaces it with a fresh object, so references
     * held elsewhere stop seeing later updates.
     */
    public GameConfiguration config;
    private SharedPreferences sp;
    /**
     * One editor is reused for every write and committed synchronously after each change.
     */
    private SharedPreferences.Editor editor;
    /**
     * Set by init and checked by validInit before every preference access.
     */
    private boolean isInited = false;

    private SPController() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and JVM class
     * initialization makes that creation happen once.
     */
    private static final class SPControllerHoder {
        private static final SPController INSTANCE = new SPController();
    }

    public static SPController getInstance() {
        return SPControllerHoder.INSTANCE;
    }


    /**
     * 根据分辨率和帧率获取默认码率
     *
     * @param bitrateStr 分辨率和帧率
     * @return 默认码率
     */
    private int getDefaultBitrate(String bitrateStr) {

        // Example: "1080p30" gives 10000, while a string not listed here keeps DEFAULT_BITRATE of
        // 4000.
        int bitrate = DEFAULT_BITRATE;

        if ("720p30".equals(bitrateStr)) {
            bitrate = BITRATE_DEFAULT_720_30;
        } else if ("720p60".equals(bitrateStr)) {
            bitrate = BITRATE_DEFAULT_720_60;
        } else if ("1080p30".equals(bitrateStr)) {
            bitrate = BITRATE_DEFAULT_1080_30;
        } else if ("1080p60".equals(bitrateStr)) {
            bitrate = BITRATE_DEFAULT_1080_60;
        } else if ("4k30".equals(bitrateStr)) {
            bitrate = BITRATE_DEFAULT_4K_30;
        } else if ("4k60".equals(bitrateStr)) {
            bitrate = BITRATE_DEFAULT_4K_60;
        }

        return bitrate;
    }


    /**
     * Guards every preference access, so calling any getter or setter before init throws
     * IllegalStateException.
     */
    private void validInit() {
        if (!isInited) {
            throw new IllegalStateException("Please initiallize SPController");
        }
    }

    /**
     * 初始化SharePreference
     *
     * @param context 上下文对象
     */
    public void init(Context context) {
        // Private-mode file named after the package; calling init again replaces sp and editor
        // with new ones built from the given context.
        sp = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
        editor = sp.edit();
        isInited = true;
    }

    /**
     * 获取值为String的键值对
     *
     * @param key 键名
     * @param def 默认值
     * @return
     */
    public String getString(String key, String def) {
        validInit();
        // Returns def when the key is absent; a value stored under the key with another type makes
        // SharedPreferences throw ClassCastException.
        return sp.getString(key, def);
    }

    /**
     * 存入键值对
     *
     * @param key   键名
     * @param value 值
     * @return
     */
    public boolean setStringValue(String key, String value) {
        validInit();

        // With a null or empty key nothing is written and false is returned; the other setters and
        // removeValue follow the same rule.
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        editor.putString(key, value);
        // commit writes synchronously and returns whether the change reached storage.
        return editor.commit();
    }

    /**
     * 获取值为bool的键值对
     *
     * @param key          键名
     * @param defaultValue 默认值
     * @return
     */
    public boolean getBooleanValue(String key, boolean defaultValue) {
        validInit();
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 存入键值对
     *
     * @param key   键名
     * @param value 值
     * @return
     */
    public boolean setBooleanValue(String key, boolean value) {
        validInit();

        if (TextUtils.isEmpty(key)) {
            return false;
        }

        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * 删除键值对
     *
     * @param key 键名
     * @return
     */
    public boolean removeValue(String key) {
        validInit();

        if (TextUtils.isEmpty(key)) {
            return false;
        }

        editor.remove(key);
        return editor.commit();
    }

    /**
     * 获取值为int的键值对
     *
     * @param key          键名
     * @param defaultValue 默认值
     * @return
     */
    public int getIntValue(String key, int defaultValue) {
        validInit();
        return sp.getInt(key, defaultValue);
    }

    /**
     * 存入键值对
     *
     * @param key   键名
     * @param value 值
     * @return
     */
    public boolean setIntValue(String key, int value) {
        validInit();

        if (TextUtils.isEmpty(key)) {
            return false;
        }

        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * Stores the index and recomputes mouseSpeed only if config has been loaded; see getMouseSpeed
     * for the mapping.
     */
    public void setMouseSpeed(int index) {
        setIntValue(SPController.id.KEY_MOUSE_SPPED_INDEX, index);
        if (config != null) {
            config.mouseSpeed = getMouseSpeed();
        }
    }

    /**
     * Index 0, 1 or 2 stores auto, forceh265 or neverh265, and any other index stores an empty
     * string, which getVideoFormat reads as auto. Unlike setMouseSpeed this writes config without
     * a null check, so loadGameConfig must have run first.
     */
    public void setVideoFormat(int index) {
        String videoFormat = "";

        switch (index) {
            case 0:
                videoFormat = "auto";
                break;
            case 1:
                videoFormat = "forceh265";
                break;
            case 2:
                videoFormat = "neverh265";
                break;
        }

        getInstance().setStringValue(SPController.id.KEY_VIDEO_FORMAT, videoFormat);
        config.videoFormat = getVideoFormat();
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        // Removes every key in the file, including keys not listed in id; config keeps its current
        // values.
        validInit();
        editor.clear();
        editor.commit();
    }

    /**
     * config must be created before loadResolutionAndFps, which writes into it. The bitrate comes
     * from the stored value or the resolution default, and each other field reads its key with the
     * class default.
     */
    public void loadGameConfig() {
        config = new GameConfiguration();
        loadResolutionAndFps();
        config.bitrate = getBitrate();
        config.videoFormat = getVideoFormat();
        config.deadzonePercentage = getIntValue(SPController.id.KEY_SEEKBAR_DEADZONE, DEFAULT_DEADZONE);
        config.language = getString(SPController.id.KEY_LIST_LANGUAGE, DEFAULT_LANGUAGE);
        config.disableWarnings = getBooleanValue(SPController.id.KEY_CHECKBOX_DISABLE_WARNINGS, DEFAULT_DISABLE_TOASTS);
        config.enableSops = getBooleanValue(SPController.id.KEY_ENABLE_SOPS, DEFAULT_SOPS);
        config.stretchVideo = getBooleanValue(SPController.id.KEY_ENABEL_STRETCH_VIDEO, DEFAULT_STRETCH);
        config.playHostAudio = getBooleanValue(SPController.id.KEY_CHECKBOX_HOST_AUDIO, DEFAULT_HOST_AUDIO);
        config.listMode = getBooleanValue(SPController.id.KEY_LIST_MODE, DEFAULT_LIST_MODE);
        config.multiController = getBooleanValue(SPController.id.KEY_ENABLE_MULTI_CONTROLLER, DEFAULT_MULTI_CONTROLLER);
        config.enable51Surround = getBooleanValue(SPController.id.KEY_ENABEL_51_SURROUND, DEFAULT_ENABEL_51_SURROUND);
        config.usbDriver = getBooleanValue(SPController.id.KEY_ENABLE_USB_DRIVER, DEFAULT_USB_DRIVER);
        config.onscreenController = getBooleanValue(SPController.id.KEY_ENABLE_ONSCREEN_CONTROLLER, DEFAULT_ONSCREEN_CONTROLLER);
        config.enableBatterySaverMode = getBooleanValue(SPController.id.KEY_ENABLE_BATTEERY_SAVER_MODE, DEFAULT_ENABLE_BATTERY_SAVER_MODE);
        // Reads the same key and default as usbDriver above, so the two fields always hold the
        // same value.
        config.enableUsbDriver = getBooleanValue(id.KEY_ENABLE_USB_DRIVER, DEFAULT_ENABLE_USB_DRIVER);
        config.mouseSpeed = getMouseSpeed();
    }

    /**
     * Maps a quality flag to its bitrate, stores it and refreshes config.bitrate; an unknown flag
     * stores 4000, the normal level. config must already be loaded.
     */
    public void setQuality(int flag) {
        int bitrate = QUALITY_NORMAL_BITRATE;
        switch (flag) {
            case QUAILTIY_FLAG_LOW:
                bitrate = QUAILTIY_LOW_BITRATE;
                break;
            case QUALITTY_FLAG_NORMAL:
                bitrate = QUALITY_NORMAL_BITRATE;
                break;
            case QUALITY_FLAG_HIGH:
                bitrate = QUALITY_HIGHT_BITRATE;
                break;
            case QUALITY_FLAG_ULTRA_CLAER:
                bitrate = QUALITY_ULTRA_CLAER_BITRATE;
                break;
        }

        SPController.getInstance().setIntValue(SPController.id.KEY_RES_BITRATE_SEEKBAR, bitrate);
        config.bitrate = getBitrate();
    }

    /**
     * Returns the stored bitrate if there is one, otherwise the default for the stored resolution;
     * for example, nothing stored with 1080p60 gives 20000.
     */
    public int getBitrate() {
        return getIntValue(id.KEY_RES_BITRATE_SEEKBAR, getDefaultBitrate());
    }

    /**
     * Reads the resolution key on each call, so the default follows the latest
     * setResolutionAndFps.
     */
    public int getDefaultBitrate() {

        String res = getString(SPController.id.KEY_RES_FPS, DEFAULT_RES_FPS);

        return getDefaultBitrate(res);
    }

    /**
     * Only the four exact quality bitrates map to their own flags. Any other value reports normal;
     * for example, the 720p30 default of 5000 does.
     */
    public int getBitrateGrade() {
        int bitrate = getBitrate();
        int grade = QUAILTIY_FLAG_LOW;
        if (bitrate == QUAILTIY_LOW_BITRATE) {
            grade = QUAILTIY_FLAG_LOW;
        } else if (bitrate == QUALITY_NORMAL_BITRATE) {
            grade = QUALITTY_FLAG_NORMAL;
        } else if (bitrate == QUALITY_HIGHT_BITRATE) {
            grade = QUALITY_FLAG_HIGH;
        } else if (bitrate == QUALITY_ULTRA_CLAER_BITRATE) {
            grade = QUALITY_FLAG_ULTRA_CLAER;
        } else {
            grade = QUALITTY_FLAG_NORMAL;
        }
        return grade;
    }

    /**
     * Uses the same mapping as getBitrateGrade but returns a localized tip string; unlisted
     * bitrates get the normal-quality tip.
     */
    public String getBitrateGradeStrTip(@NonNull Context ctx) {
        int bitrate = getBitrate();
        String bitrateStrTip = "";
        if (bitrate == QUAILTIY_LOW_BITRATE) {
            bitrateStrTip = ctx.getResources().getString(R.string.dl_tip_low_quality);
        } else if (bitrate == QUALITY_NORMAL_BITRATE) {
            bitrateStrTip = ctx.getResources().getString(R.string.dl_tip_normol_quality);
        } else if (bitrate == QUALITY_HIGHT_BITRATE) {
            bitrateStrTip = ctx.getResources().getString(R.string.dl_tip_hight_quality);
        } else if (bitrate == QUALITY_ULTRA_CLAER_BITRATE) {
            bitrateStrTip = ctx.getResources().getString(R.string.dl_tip_ultra_clear_quality);
        } else {
            bitrateStrTip = ctx.getResources().getString(R.string.dl_tip_normol_quality);
        }
        return bitrateStrTip;
    }

    /**
     * TV devices, and leanback devices from API 22 on, never default to small mode. Otherwise
     * small mode applies when the smallest width is under 500 dp: 360 dp gives true and 600 dp
     * gives false. Without a PackageManager only the width test runs.
     */
    public boolean getDefaultSmallMode(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            // TV devices never default to small mode
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
                return false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                    && packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
                return false;
            }
        }

        // Small screens default to small mode
        return context.getResources().getConfiguration().smallestScreenWidthDp < 500;
    }

    /**
     * Returns the H.265 codes (auto 0, force -1, never 1), not list positions; an unknown or empty
     * stored string yields auto.
     */
    public int getVideoFormat() {
        String videoFormat = getString(SPController.id.KEY_VIDEO_FORMAT, DEFAULT_VIDEO_FORMAT);
        int position = AUTOSELCET_H265;

        if ("auto".equals(videoFormat)) {
            position = AUTOSELCET_H265;
        } else if ("forceh265".equals(videoFormat)) {
            position = FORCE_H265_ON;
        } else if ("neverh265".equals(videoFormat)) {
            position = FORCE_H265_0FF;
        }

        return position;
    }

    /**
     * Gives the list-index form of the same preference, matching the argument of setVideoFormat:
     * auto 0, forceh265 1, neverh265 2, and 0 for anything else.
     */
    public int getVideoFormatPosition() {
        String videoFormat = getString(SPController.id.KEY_VIDEO_FORMAT, DEFAULT_VIDEO_FORMAT);
        int position = 0;// 0-auto; 1-forces; 2-never

        if ("auto".equals(videoFormat)) {
            position = 0;
        } else if ("forceh265".equals(videoFormat)) {
            position = 1;
        } else if ("neverh265".equals(videoFormat)) {
            position = 2;
        }

        return position;
    }

    public float getMouseSpeed() {
        float speed = 0f;
        int index = getIntValue(id.KEY_MOUSE_SPPED_INDEX, DEFAULT_MOUSE_SPEED_INDEX);

        // Steps are 0.2 above the default index 5 and 0.1 at or below it. Index 7 gives
        // (7-5)*0.2+1 = 1.4, index 3 gives (3-5)*0.1+1 = 0.8, and index 0 gives 0.5.
        speed = (index > 5) ? 0.2f : 0.1f;
        speed = (index - DEFAULT_MOUSE_SPEED_INDEX) * speed + 1.0f;

        return speed;
    }

    /**
     * Preference key names. Changing one of these strings leaves values already saved under the
     * old name unreachable.
     */
    public static class id {
        // Checkboxes
        public static final String KEY_CHECKBOX_DISABLE_WARNINGS = "key_checkbox_disable_warnings";
        public static final String KEY_ENABLE_SOPS = "key_enable_sops";
        public static final String KEY_CHECKBOX_HOST_AUDIO = "key_checkbox_host_audio";
        public static final String KEY_ENABEL_STRETCH_VIDEO = "key_enabel_stretch_video";
        public static final String KEY_SMALL_ICONS = "key_small_icons";
        public static final String KEY_VIBRATE = "key_vibrate";
        public static final String KEY_ENABLE_ONSCREEN_CONTROLLER = "key_enable_onscreen_controls";
        public static final String KEY_LIST_MODE = "key_list_mode";
        public static final String KEY_ENABLE_MULTI_CONTROLLER = "key_multi_controller";
        public static final String KEY_ENABEL_51_SURROUND = "key_enabel_51_surround";
        public static final String KEY_ENABLE_TEST_NETWORK_DELAY = "key_enable_test_network_delay";
        public static final String KEY_ENABLE_USB_DRIVER = "key_enabele_usb_driver"; // usb 驱动
        public static final String KEY_ENABLE_BATTEERY_SAVER_MODE = "key_enable_battery_saver_mode";

        public static final String KEY_DEVICE_TYPE_TV = "key_device_type_tv";

        public static final String KEY_TRANS_NUM = "key_trans_num";
        public static final String KEY_WHETHER_THE_DEVICE_IS_ROOT = "key_whether_the_device_is_root";
        public static final String KEY_IS_FIRST_EDIT_GKEYBOARD = "key_is_first_edit_gkeyboard";

        // EditTexts
        public static final String KEY_DEFAULT_INPUT_IP_ADDRESS = "key_default_input_ip_address";
        public static final String KEY_DEFUALT_INPUT_PORT = "key_default_input_port";

        // Value Lists
        public static final String KEY_RES_FPS = "key_res_fps";
        public static final String KEY_SEEKBAR_DEADZONE = "key_seekbar_deadzone";
        public static final String KEY_RES_BITRATE_SEEKBAR = "key_res_bitrate_seekbar";
        public static final String KEY_LIST_LANGUAGE = "key_list_language";
        public static final String KEY_VIDEO_FORMAT = "video_format";

        public static final String KEY_IS_GAMES_SDK = "key_is_sdk";
        public static final String KEY_FIRST_INSTALL = "key_first_install";
        public static final String KEY_FINGERPRINT = "key_fingerprint";// 设备唯一标识
        public static final String KEY_SDK_PAYMENT_CURRENCY = "key_sdk_payment_currency";// SDK支付货币
        public static final String KEY_SDK_PAYMENT_CONVERSION_RATIO = "key_sdk_payment_conversion_ratio";// 人民币和充值货币间的转化比

        public static final String KEY_FIRST_SHOW_GAMESTREAM_GUIDE_DIALOG = "key_first_show_gamestream_guide_dialog";// 是否首次显示串流引导对话框
        public static final String KEY_PLAY_ALARM = "key_play_alarm";// 是否播放提示音
        public static final String KEY_RESTART_COUNT = "key_restart_count";// 已重启次数
        public static final String KEY_LAST_FIXED_SERVICE_TIME = "key_last_fixed_service_time";// 上一次修复服务的时间
        public static final String KEY_LAST_RESTART_TIME = "key_last_restart_time";// 上一次重启的时间
        public static final String KEY_LAST_CONN_FLOW_DESKTOP_ADDRESS = "key_last_conn_flow_desktop_address";// 最后一次连接流的桌面地址

        public static final String KEY_GL_RENDERER = "key_gl_renderer";// gl renderer

        public static final String KEY_GUIDE_OFFICE_KEYBOARD_VIEW = "key_guide_office_keyboard_view";// 办公键盘向导
        public static final String KEY_GUIDE_GAME_KEYBOARD_VIEW = "keu_guide_game_keyboard_view";// 游戏键盘向导
        public static final String KEY_GUIDE_VIRTUAL_KEYBOARD_VIEW = "key_guide_virtual_keyboard_view";// 虚拟键盘展示的特殊向导
        public static final String KEY_GUIDE_TEXT_KEYBOARD_VIEW = "key_guide_text_keyboard_view";// 文本键盘向导
        public static final String KEY_GUIDE_SHOW_TEXT_KEYBOARD_VIEW = "key_guide_show_text_keyboard_view";// 显示文本键盘的向导
        public static final String KEY_GUIDE_QUIT_SESSION_VIEW = "key_guide_quit_session_view";// 退出Session的向导
        public static final String KEY_GUIDE_SUSPENSION_BALL_VIEW = "key_guide_suspension_ball_view";// 悬浮球的向导

        public static final String KEY_WHETHER_INTERNAL_RECHARGE = "key_whether_internal_recharge";// 是否内部充值

        public static final String KEY_MOUSE_SPPED_INDEX    = "key_mouse_speed_index";
        public static final String KEY_IS_FIRST_USE_GKEYBOARD   = "key_is_first_use_gkeyboard";// 是否首次使用游戏键盘

        public static final String KEY_NETWORK_SPEEDVIEW_POSITION_X = "key_network_speedview_position_x";// 悬浮网速X位置
        public static final String KEY_NETWORK_SPEEDVIEW_POSITION_Y = "key_network_speedview_position_y";// 悬浮网速Y位置
    }

    /**
     * 视频格式 H.265 选项
     */
    public static final int AUTOSELCET_H265 = 0;   // 自动选择
    /**
     * These are the codes that config.videoFormat holds; they differ from the 0, 1, 2 positions
     * that setVideoFormat takes.
     */
    public static final int FORCE_H265_ON = -1;     // 始终开启
    public static final int FORCE_H265_0FF = 1;    // 绝不

}
