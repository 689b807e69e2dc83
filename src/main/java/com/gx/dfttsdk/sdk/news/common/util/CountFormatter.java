/*
 * Turns a count held as a decimal string into short display text: counts below ten thousand come
 * back unchanged, and larger ones come back as their number of ten-thousands rounded to the
 * nearest whole number.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;

/**
 * desc: [计数式 格式化工具]
 */
public class CountFormatter {

    private static final long MILLIS_PER_SECOND = 1000l;
    private static final long TEN_THOUSAND = 10000l;

    private static final String DEFAULT_TEXT_1 = "";
    private static final String DEFAULT_TEXT_2 = "";

    private static long toSeconds(long millis){
        return millis / MILLIS_PER_SECOND;
    }

    public static String formatCount(String number){

        // A null or empty input returns DEFAULT_TEXT_1 without parsing.
        if (StringUtils2.isEmpty(number)){
            return DEFAULT_TEXT_1;
        }

        long count = ParseUtils.parseLong(number);
        // Negative counts also take this branch and come back as their own digits.
        if (count < TEN_THOUSAND){
            return count + "";
        }else{
            // This is float division followed by Math.round: 25000 becomes 2.5 and rounds to 3,
            // while 14999 becomes 1.4999 and rounds to 1.
            int value = Math.round(toTenThousands(count));

            return (value <= 0 ? 1 : value) +"";
        }
    }

    private static float toTenThousands(long count){
        return count / (float) TEN_THOUSAND;
    }
}
