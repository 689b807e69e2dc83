/*
 * Builds a sign string from a map: sorted keys, each written as key=value with no separator, then
 * a fixed suffix. For {b=2, a=1} it starts a=1b=2. A null map gives an empty string, and a null
 * value is written as null.
 */
package com.lornelia.gamestream.core.utils;

import java.util.Arrays;
import java.util.Map;

public class AuthUtil {

    public static String getAuth(Map<String, String> params) {
        if (params == null) {
            return "";
        }

        // params to sign string
        String[] strings = new String[params.size()];
        params.keySet().toArray(strings);
        Arrays.sort(strings);

        StringBuilder sb = new StringBuilder();
        for (String key : strings) {
            sb.append(key + "=" + params.get(key));
        }

        // append secret
        sb.append("YOUR_AUTH_SECRET");

        return sb.toString();
    }

}
