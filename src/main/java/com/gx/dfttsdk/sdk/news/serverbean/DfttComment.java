/*
 * One Serializable type serves as a comment-list response, a single comment and a reply. The
 * fields data, reviews, hotsdata and at hold nested comments of this same type, and comment holds
 * a single one. Paging keys and totals sit beside the per-comment fields, so any instance may fill
 * only some of them; unset ints read 0 and unset Strings read null.
 */
package com.gx.dfttsdk.sdk.news.serverbean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论实体类
 */
public class DfttComment implements Serializable {

    /**
     * Each list element is itself a DfttComment, so the same field set applies at every level of
     * nesting.
     */
    public List<DfttComment> data;
    public List<DfttComment> reviews;//评论列表
    public List<DfttComment> hotsdata;
    public List<DfttComment> at;
    public DfttComment comment;


    public String startkey;
    public String endkey;
    /**
     * The totals are ints, so an absent value reads 0, not null.
     */
    public int totalding;
    public int totalrev;

    public String aid;                   // 文章aid
    public int auditflag;                // 审核标识[1:审核中  2:敏感词 3:拉黑名单 4:删除]
    public String ck;                    // 每条评论的唯一标识
    public long cts;                     // UNIX时间cts
    public String date;                  // 时间   例如2016-08-30 14:20:08
    public int ding;                     // 顶的数量
    public int idx;                      // 文章idx
    public int isRoboot;                 // 机器人
    public int isban;                    // 禁言标识
    public int isblack;                  // 拉黑标识
    public int issyncart;                // 文章是否允许同步标记[1：允许评论  2：禁止评论 3：禁止转发]
    public int rev;                      // 回复评论的的数量
    public String reviewto;              // 回复给谁说评论
    public String news_type;             // 文章类型[1/2图文/组图 11/12视频]

    public String userid;                //评论的userid (类似于空间id)
    public String username;              //评论的username
    public String userpic;               //评论的userpic
    public String content;               //评论的content (评论内容)
    public String rowkey;                //评论的rowkey
    public int code;
    public String msg;

    /**
     * Recurses through data, reviews, hotsdata, at and comment by calling their own toString
     * methods. The output therefore grows with nesting depth and list length, and null lists print
     * as null.
     */
    @Override
    public String toString() {
        return "DfttComment{" +
                "data=" + data +
                ", reviews=" + reviews +
                ", hotsdata=" + hotsdata +
                ", at=" + at +
                ", comment=" + comment +
                ", startkey='" + startkey + '\'' +
                ", endkey='" + endkey + '\'' +
                ", totalding=" + totalding +
                ", totalrev=" + totalrev +
                ", aid='" + aid + '\'' +
                ", auditflag=" + auditflag +
                ", ck='" + ck + '\'' +
                ", cts=" + cts +
                ", date='" + date + '\'' +
                ", ding=" + ding +
                ", rev=" + rev +
                ", idx=" + idx +
                ", isRoboot=" + isRoboot +
                ", isban=" + isban +
                ", isblack=" + isblack +
                ", issyncart=" + issyncart +
                ", reviewto='" + reviewto + '\'' +
                ", news_type='" + news_type + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", userpic='" + userpic + '\'' +
                ", content='" + content + '\'' +
                ", rowkey='" + rowkey + '\'' +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
