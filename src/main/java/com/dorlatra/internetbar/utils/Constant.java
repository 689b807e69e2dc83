/*
 * Shared static values for older screens, mostly read from AppConfig when the class loads.
 */
package com.dorlatra.internetbar.utils;

/**
 * Paths, links and tab codes of the older screens.
 */
public class Constant {

    /**
     * Unlike the fields below, this one is final.
     */
    public static final String PATH_DATA = AppConfig.cachePath;

    /**
     * Product the cloud-PC service page opens with.
     */
    public static String cloudPCGameCode = "PRODUCT103";

    /**
     * These fields are not final and can be reassigned while the app runs.
     */
    public static String sUpdateUserInfo = AppConfig.updateUserInfoUrl;
    public static String sUpdateInfomation = AppConfig.updateInfoUrl;

    /**
     * Discover, help and shop links; the version answer replaces them.
     */
    public static String FindUrl;
    public static String HelpUrl = AppConfig.helpUrl;
    /**
     * No value is assigned here, so it stays null until something sets it.
     */
    public static String StoreUrl;

    /**
     * The information tabs: news, guides, videos.
     */
    public static String tab1_code = AppConfig.placeholderUrl;
    /**
     * The tab codes are copied once, when the class loads, so later changes to AppConfig are not
     * seen here.
     */
    public static String tab2_code = AppConfig.lolStrategyTag;
    public static String tab3_code = AppConfig.lolShowTag;
}
