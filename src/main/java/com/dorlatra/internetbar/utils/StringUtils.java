/*
 * Holds the checks that the account screens run on typed text: email, phone, account name, legal
 * characters, length and weak passwords. It also parses numbers leniently, turning bad input into
 * zero, and joins parts into underscore keys. Several public methods are plain aliases of another
 * method and behave the same.
 */
package com.dorlatra.internetbar.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks of the account screens, number parsing and cache keys.
 */
public class StringUtils {

    /**
     * Where a length falls against a range.
     */
    public enum StringCode {
        SHORT, BETWEEN, LONG
    }

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Matches eleven digits with a leading 1. The callers trim first, so surrounding blanks are
     * allowed.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern ACCOUNT = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{3,15}$");
    /**
     * The star lets an empty string match, so containsIllegalChars("") is false, as it is for
     * null.
     */
    private static final Pattern LEGAL = Pattern.compile("^[A-Za-z0-9_\\u4e00-\\u9fa5]*$");

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    public static boolean isValidEmail(String str) {
        return isEmail(str);
    }

    public static boolean isValidPhone(String str) {
        return str != null && PHONE.matcher(str.trim()).matches();
    }

    /**
     * A letter, then 3 to 15 letters, digits or underscores.
     */
    public static boolean isValidAccountName(String str) {
        // The text is not trimmed, so a leading or trailing blank fails the check.
        return str != null && ACCOUNT.matcher(str).matches();
    }

    /**
     * True when the text holds anything but letters, digits, underscores and Chinese characters.
     */
    public static boolean containsIllegalChars(String str) {
        return str != null && !LEGAL.matcher(str).matches();
    }

    /**
     * Empty, or only blanks.
     */
    public static boolean isInvalid(String str) {
        return str == null || TextUtils.isEmpty(str.trim());
    }

    public static StringCode checkLength(String str, int min, int max) {
        // Null counts as length 0. With min 4 and max 6, "123" is SHORT, "1234" is BETWEEN and
        // "1234567" is LONG.
        int length = str == null ? 0 : str.length();
        if (length < min)
            return StringCode.SHORT;
        if (length > max)
            return StringCode.LONG;
        return StringCode.BETWEEN;
    }

    /**
     * SMS codes have 4 to 6 characters.
     */
    public static StringCode checkIdentifyCodeLength(String code) {
        return checkLength(code == null ? null : code.trim(), 4, 6);
    }

    /**
     * One character repeated, or a run of consecutive characters up or down ("123456", "654321").
     */
    public static boolean isSimplePassword(String str) {
        // Null and texts shorter than two characters count as simple.
        if (str == null || str.length() < 2)
            return true;
        boolean same = true, up = true, down = true;
        for (int i = 1; i < str.length(); i++) {
            // Compares char codes, so letters count too. "abcd" is a rising run, while "1357"
            // (step 2) is not simple.
            int d = str.charAt(i) - str.charAt(i - 1);
            same &= d == 0;
            up &= d == 1;
            down &= d == -1;
        }
        return same || up || down;
    }

    /**
     * The number in the text, or 0 when there is none.
     */
    public static int toInt(String str) {
        // Null, blanks, non-digits and values beyond the int range all throw and fall back to 0,
        // so a result of 0 can also mean bad input.
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseVersionCode(String str) {
        return toInt(str);
    }

    public static double toPrice(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The server writes line breaks in version notes as the two characters "\n".
     */
    public static String formatMemo(String memo) {
        // Replaces the two-character backslash-n sequence with a real line break. A null memo
        // gives an empty string.
        return memo == null ? "" : memo.replace("\\n", "\n");
    }

    public static String filterVersionMessage(String memo) {
        return formatMemo(memo);
    }

    /**
     * A cache key made of the parts joined by "_".
     */
    public static String buildCacheKey(Object... parts) {
        // Each part is appended as its string form, so ("game", 3, null) gives "game_3_null" and
        // no parts give an empty string.
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0)
                sb.append('_');
            sb.append(part);
        }
        return sb.toString();
    }

    public static String concat(Object... parts) {
        return buildCacheKey(parts);
    }

    public static String format(Object... parts) {
        return buildCacheKey(parts);
    }

    public static String joinKey(Object... parts) {
        return buildCacheKey(parts);
    }
}
