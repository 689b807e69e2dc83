/*
 * Builds strings and lists from a parameter map in ascending key order, using String's natural
 * ordering. That ordering is case-sensitive, so "B" sorts before "a". Each public method copies
 * the keys into a list, sorts it, and then walks the sorted keys to read the values back from the
 * map.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ParamSigner {

    /**
     * Appends each key followed by its value. The inner scan over all entries finds the single
     * entry matching the key, because map keys are unique.
     */
    private static String concatParams(List<String> keyList, Map<String, Object> map2) {
        StringBuilder sb = new StringBuilder();
        for (String key : keyList) {
            sb.append(key);
            for (Map.Entry<String, Object> entry : map2.entrySet()) {
                if (key.equals(entry.getKey())) {
                    // String.valueOf writes a null value as "null".
                    sb.append(String.valueOf(entry.getValue()));
                }
            }
        }
        return sb.toString();
    }

    /**
     * For {b=2, a=1} the result is "a1b2"; an empty map gives an empty result.
     */
    public static String signParams(Map<String, Object> map2) {
        List<String> keyList = extractKeys(map2);
        sortKeys(keyList);
        return concatParams(keyList, map2);
    }

    private static List<String> sortKeys(List<String> list) {
        // Sorts the list in place; the returned list is the same object.
        Collections.sort(list);
        return list;
    }

    private static String joinParamsWithColon(List<String> keyList, Map<String, Object> map2) {
        StringBuilder sb = new StringBuilder();
        int index = 0;

        for (String key : keyList) {
            if (index > 0) {
                // Every value after the first is prefixed with a colon, so {b=2, a=1} gives "1:2".
                // A null value is written as "null".
                sb.append(":" + map2.get(key));
            } else {
                sb.append(map2.get(key));
            }

            index++;
        }

        return sb.toString();
    }

    public static String joinParamValuesWithColon(Map<String, Object> map2) {
        List<String> keyList = extractKeys(map2);
        sortKeys(keyList);
        return joinParamsWithColon(keyList, map2);
    }

    public static List<String> getSortedValueList(Map<String, Object> map2) {
        List<String> keyList = new ArrayList<>();
        keyList = extractKeys(map2);
        sortKeys(keyList);

        List<String> sortedValueList = new ArrayList<>();
        for (String key : keyList) {
            // Each value must be non-null, because toString is called on it directly.
            sortedValueList.add(map2.get(key).toString());
        }

        return sortedValueList;
    }

    private static List<String> extractKeys(Map<String, Object> map) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            list.add(entry.getKey());
        }
        return list;
    }
}
