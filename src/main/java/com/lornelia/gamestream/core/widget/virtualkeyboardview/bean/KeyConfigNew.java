/*
 * Stores one on-screen key: its press mode, name, style, rocker type and its top, left, width and
 * height values. equals and hashCode use the same eight fields, so two configs with equal values
 * count as one key in hashed collections.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.bean;

/**
 * 键盘按键配置
 */
public class KeyConfigNew {
    /**
     * The only constructor overwrites this initial 1, so the default never survives construction.
     */
    private int keyPressMode = 1;
    private String keyName;
    private int keyStyle;
    private int rockerType;
    private int keyTop;
    private int keyWidth;
    private int keyLeft;
    private int keyHeight;

    public KeyConfigNew(int keyPressMode, String keyName, int keyStyle, int rockerType, int keyTop, int keyWidth, int keyLeft, int keyHeight) {
        this.keyPressMode = keyPressMode;
        this.keyName = keyName;
        this.keyStyle = keyStyle;
        this.rockerType = rockerType;
        this.keyTop = keyTop;
        this.keyWidth = keyWidth;
        this.keyLeft = keyLeft;
        this.keyHeight = keyHeight;
    }

    /**
     * The seven ints are compared first and the name last. A null name on this object throws
     * NullPointerException, while a null name on the other object makes the result false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof KeyConfigNew)) return false;
        KeyConfigNew config = (KeyConfigNew) obj;
        if (getKeyPressMode() != config.getKeyPressMode()) return false;
        if (getKeyStyle() != config.getKeyStyle()) return false;
        if (getRockerType() != config.getRockerType()) return false;
        if (getKeyTop() != config.getKeyTop()) return false;
        if (getKeyWidth() != config.getKeyWidth()) return false;
        if (getKeyLeft() != config.getKeyLeft()) return false;
        if (getKeyHeight() != config.getKeyHeight()) return false;

        if (!getKeyName().equals(config.getKeyName())) return false;
        return getKeyName().equals(config.getKeyName());
    }

    public int getKeyHeight() {
        return keyHeight;
    }

    public int getKeyLeft() {
        return keyLeft;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getKeyPressMode() {
        return keyPressMode;
    }

    public int getKeyStyle() {
        return keyStyle;
    }

    public int getKeyTop() {
        return keyTop;
    }

    public int getKeyWidth() {
        return keyWidth;
    }

    public int getRockerType() {
        return rockerType;
    }

    /**
     * Folds the eight fields with multiplier 31, starting from keyPressMode. For example, press
     * mode 1 with every other int 0 and a name hash of h gives (31 + h) * 31^6. A null keyName
     * throws here. Because every setter changes a hashed field, mutating a config after adding it
     * to a HashSet or HashMap leaves it unreachable under its new hash.
     */
    @Override
    public int hashCode() {
        int result = getKeyPressMode();
        result = 31 * result + getKeyName().hashCode();
        result = 31 * result + getKeyStyle();
        result = 31 * result + getRockerType();
        result = 31 * result + getKeyTop();
        result = 31 * result + getKeyWidth();
        result = 31 * result + getKeyLeft();
        result = 31 * result + getKeyHeight();
        return result;
    }

    public void setKeyHeight(int keyHeight) {
        this.keyHeight = keyHeight;
    }

    public void setKeyLeft(int keyLeft) {
        this.keyLeft = keyLeft;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyPressMode(int keyPressMode) {
        this.keyPressMode = keyPressMode;
    }

    public void setKeyStyle(int keyStyle) {
        this.keyStyle = keyStyle;
    }

    public void setKeyTop(int keyTop) {
        this.keyTop = keyTop;
    }

    public void setKeyWidth(int keyWidth) {
        this.keyWidth = keyWidth;
    }

    public void setRockerType(int rockerType) {
        this.rockerType = rockerType;
    }
}
