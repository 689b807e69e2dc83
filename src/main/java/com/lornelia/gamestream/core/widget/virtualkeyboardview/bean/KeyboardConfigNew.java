/*
 * Describes a whole keyboard layout: its size, key_id, category, names of its user and author,
 * counters, and flags such as share, collect and like. The key and line layouts are held only as
 * opaque strings in key_info and line_info. The full constructor fills every field. The short one
 * fills only size, names and category name and leaves the rest at their initial values.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.bean;

public class KeyboardConfigNew {

    private int height;
    private int width;
    private int key_id;
    /**
     * This explicit 0 and the other initializers below only matter for objects built by the
     * seven-argument constructor, because the full constructor assigns every field.
     */
    private int is_share = 0;
    private String cate_name;
    private int cate_id;
    private String key_name;
    /**
     * is_collect, key_id and cate_id have no initializer and stay 0 unless set.
     */
    private int is_collect;
    private int use_num = 0;
    private String username;
    private String authorname;
    private String realname;
    private int zan_num = 0;
    private int is_like = 0;
    /**
     * key_info and line_info start as empty strings rather than null, so the short constructor
     * yields "" from their getters until a setter changes them.
     */
    private String key_info = "";
    private String line_info = "";

    /**
     * Parameter order differs from field order: key_name comes before cate_name, and the counters
     * is_collect, use_num and zan_num come before the three name strings. Callers must follow this
     * order, because swapped arguments of the same type still compile.
     */
    public KeyboardConfigNew(int height, int width, int key_id, int is_share, String key_name, String cate_name, int cate_id, int is_collect, int use_num, int zan_num, String username, String authorname, String realname, int is_like, String key_info, String line_info) {
        this.height = height;
        this.width = width;
        this.key_id = key_id;
        this.is_share = is_share;
        this.key_name = key_name;
        this.cate_name = cate_name;
        this.cate_id = cate_id;
        this.is_collect = is_collect;
        this.use_num = use_num;
        this.zan_num = zan_num;
        this.username = username;
        this.authorname = authorname;
        this.realname = realname;
        this.is_like = is_like;
        this.key_info = key_info;
        this.line_info = line_info;
    }

    // 创建一个新的键盘配置的构造方法
    public KeyboardConfigNew(int height, int width, String key_name, String cate_name, String username, String authorname, String realname) {
        // key_id, cate_id and is_collect stay 0, the share, use, like and zan counters keep their
        // 0 initializers, and key_info and line_info stay "".
        this.height = height;
        this.width = width;
        this.key_name = key_name;
        this.cate_name = cate_name;
        this.username = username;
        this.authorname = authorname;
        this.realname = realname;

    }

    public String getAuthorname() {
        return authorname;
    }

    public int getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public int getHeight() {
        return height;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIs_share() {
        return is_share;
    }

    public int getKey_id() {
        return key_id;
    }

    public String getKey_info() {
        return key_info;
    }

    public String getKey_name() {
        return key_name;
    }

    public String getLine_info() {
        return line_info;
    }

    public String getRealname() {
        return realname;
    }

    public int getUse_num() {
        return use_num;
    }

    public String getUsername() {
        return username;
    }

    public int getWidth() {
        return width;
    }

    public int getZan_num() {
        return zan_num;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public void setKey_info(String key_info) {
        this.key_info = key_info;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public void setLine_info(String line_info) {
        this.line_info = line_info;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setUse_num(int use_num) {
        this.use_num = use_num;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setZan_num(int zan_num) {
        this.zan_num = zan_num;
    }
}
