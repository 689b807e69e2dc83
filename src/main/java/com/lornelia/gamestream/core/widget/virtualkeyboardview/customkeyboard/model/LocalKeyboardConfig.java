/*
 * Holds one keyboard in the old local format: the screen size it was made for, its name, category,
 * author and list of keys. Two configs are equal when name, category and author match, whatever
 * their size or keys, and hashCode uses the same three fields.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.model;

import java.util.List;

/**
 * @describe: 自定义的按键配置
 */
public class LocalKeyboardConfig {
    private int screenHeight; //屏幕的高度
    private int screenWidth;  //屏幕的宽度
    private String configName; //配置名称
    private String classifyName;//所属分类
    private String author;//作者
    private List<LocalKeyConfig> keyConfigList;//虚拟按键列表

    /**
     * The key list is not set here and stays null until setKeyConfigList; compatOld checks for
     * that null.
     */
    public LocalKeyboardConfig(int screenHeight, int screenWidth, String configName, String classifyName, String author) {
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.configName = configName;
        this.classifyName = classifyName;
        this.author = author;
    }

    /**
     * Screen size and keys are ignored, so a config with the same name, category and author but
     * different keys counts as the same one. The three strings must be non-null on this object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LocalKeyboardConfig)) return false;
        LocalKeyboardConfig config = (LocalKeyboardConfig) obj;
        if (!this.getConfigName().equals(config.getConfigName())) return false;
        if (!this.getClassifyName().equals(config.getClassifyName())) return false;
        if (!this.getAuthor().equals(config.getAuthor())) return false;
        return true;
    }

    public String getAuthor() {
        return author;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getConfigName() {
        return configName;
    }

    public List<LocalKeyConfig> getKeyConfigList() {
        return keyConfigList;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public int hashCode() {
        // Built from the same three strings as equals, so equal configs hash alike; a null name,
        // category or author throws.
        int result = this.getConfigName().hashCode();
        result = 31 * result + this.getClassifyName().hashCode();
        result = 31 * result + this.getAuthor().hashCode();
        return result;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    /**
     * The list is stored as given, so later changes to it show in this config.
     */
    public void setKeyConfigList(List<LocalKeyConfig> keyConfigList) {
        this.keyConfigList = keyConfigList;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

}
