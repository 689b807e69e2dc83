package com.gx.dfttsdk.sdk.news.common.util;

import android.text.TextUtils;

import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils2 {
    /**
     * 切断字符串.
     *
     * @param srcStr 切断字符串
     * @param len    切断长度
     * @return String
     */
    public static String truncate(String srcStr, int len) {
        if (TextUtils.isEmpty(srcStr)) return "";
        int inputLen = srcStr.length();
        // A negative length returns "" instead of throwing; one longer than the input returns the input.
        if (len < 0) {
            return "";
        }
        return len > inputLen ? srcStr : srcStr.substring(0, len);
    }

    /**
     * Float的相等比较
     *
     * @param a float
     * @param b float
     * @return true/false
     */
    public static boolean floatEquals(float a, float b) {
        // This is an absolute tolerance of 1e-6, independent of magnitude.
        return Math.abs(a - b) < 0.000001;
    }

    /**
     * 密码强度判断.
     *
     * @param password 密码字符串
     * @return true/false
     */
    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) return false;
        // The password must be 6 to 12 characters and not made of only one kind of character
        // class: digits, letters or other characters.
        String passwordPattern = "^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,12}$";
        Pattern pattern = Pattern.compile(passwordPattern);
        return pattern.matcher(password).matches();
    }

    /**
     * 用户名强度判断.
     *
     * @param username 用户名
     * @return true/false
     */
    public static boolean isValidUsername(String username) {
        if (TextUtils.isEmpty(username)) return false;
        // Inside the brackets, | is a literal character, so a vertical bar is also accepted.
        String usernamePattern = "[_|0-9|a-z|A-Z]{6,12}";
        Pattern pattern = Pattern.compile(usernamePattern);
        return pattern.matcher(username).matches();
    }

    /**
     * 判断是否是6位数字验证码
     *
     * @param code 6位数字验证码
     * @return true/false
     */
    public static boolean isSixDigitCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String userNamePattern = "[0-9]{6}";
        Pattern pattern = Pattern.compile(userNamePattern);
        return pattern.matcher(code).matches();
    }

    /**
     * 判断是否是手机号
     *
     * @param phoneNum 手机号
     * @return true/false
     */
    public static boolean isPhoneNumber(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        // Requires exactly 11 digits starting 13, 14, 15, 17 or 18; matches() anchors the whole
        // string.
        String phoneNumPattern = "((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}";
        Pattern pattern = Pattern.compile(phoneNumPattern);
        return pattern.matcher(phoneNum).matches();
    }

    /**
     * 根据URL获取文件名*
     *
     * @param url URL
     * @return 文件名
     */
    public static String getFileName(String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }

        //把?号之后的，根据.号再切一次，得到原始的resId
        url = stripQuery(url);
        String[] tmp = url.split("/");
        // Returns the last path segment up to its first dot, for example a/b/img.v2.png?x=1
        // becomes img.
        tmp = tmp[tmp.length - 1].split("\\.");
        return tmp[0];
    }

    /**
     * 获取url去掉查询字符串后的部分
     *
     * @param url 完整的url
     * @return 去掉查询字符串后的url
     */
    public static String stripQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
        return url;
    }

    /**
     * 把竖线、制表符和换行符替换为空格.
     *
     * @param mweibo 要处理的字符串
     * @return 替换后的字符串
     */
    public static String removeLineBreaks(String mweibo) {
        if (TextUtils.isEmpty(mweibo)) {
            return "";
        }
        if (null != mweibo) {
            // The first alternative \\| is a literal vertical bar; each bar, tab, CR or LF becomes
            // one space.
            String regEx = "\\|\t|\r|\n";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(mweibo);
            mweibo = matcher.replaceAll(" ");
        }
        return mweibo;
    }
}
