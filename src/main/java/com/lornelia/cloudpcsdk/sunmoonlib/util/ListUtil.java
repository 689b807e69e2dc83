/*
 * Copies lists defensively.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /**
     * 复制一份列表，null 得到空列表
     */
    public static <T> List<T> copyOf(List<T> list) {
        // The copy is shallow: elements are shared with the source list.
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }
}
