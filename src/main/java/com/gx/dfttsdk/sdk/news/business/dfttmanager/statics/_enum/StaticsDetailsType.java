/*
 * Six detail-page actions: viewing, writing and posting comments, liking, sharing, and collecting.
 */
package com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum;

public enum StaticsDetailsType {
    COMMENT_VIEW,
    COMMENT_WRITE,
    COMMENT_POSTED,
    LIKE_ADD,
    SHARE,
    COLLECTION_ADD
}
