/*
 * Holds string key constants for push message fields and push labels, each constant mapping to a
 * lowercase key.
 */
package com.gx.dfttsdk.constants;

public final class PushKeys {
    // push key
    public static final String PUSH_TYPE = "push_type";
    public static final String URL = "url";

    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String IS_PUSH = "ispush";
    public static final String PUSH_TS = "pushts";

    // push label
    public static final String PUSH_LABEL = "pushlabel";
    public static final String COLUMN_TAG = "column_tag";
}
