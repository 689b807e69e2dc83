/*
 * Carries a category's id, name and key_num, all as strings. The only constructor takes all three,
 * so there is no no-argument constructor, and the setters can replace each value later.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.bean;

public class ClassifyData {

    private String cate_id;
    private String cate_name;
    /**
     * key_num is a String like the other fields, and nothing here checks that it holds digits.
     */
    private String key_num;


    public ClassifyData(String cate_id, String cate_name, String key_num) {
        this.cate_id = cate_id;
        this.cate_name = cate_name;
        this.key_num = key_num;
    }


    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getKey_num() {
        return key_num;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setKey_num(String key_num) {
        this.key_num = key_num;
    }
}
