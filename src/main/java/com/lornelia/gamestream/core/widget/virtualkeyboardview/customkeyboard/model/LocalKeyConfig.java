/*
 * Holds one virtual key in the old local format, with its press mode, name, code, style, rocker
 * type and four edge positions. Equality and hashing use all nine fields, so two keys match only
 * when every value is the same. KeyboardUploadPresenter reads these values when it moves old
 * keyboards to the new format.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.model;

/**
 * @describe: 单个虚拟按键
 */
public class LocalKeyConfig {
    /**
     * Defaults to 1, but the only constructor always overwrites it.
     */
    private int keyPressMode = 1;//按住类型
    private String keyName;//按键名称
    private String keyCode;//按键值
    private int keyStyle;//按键类型
    private int rockerType;//摇杆类型
    /**
     * Edges are stored as positions, not sizes; the migration derives width as keyRight minus
     * keyLeft and height as keyBottom minus keyTop.
     */
    private int keyTop;//按键显示区域距上点的距离
    private int keyBottom;//按键显示区域距上点的距离
    private int keyLeft;//按键显示区域距左点的距离
    private int keyRight;//按键显示区域距左点的距离

    /**
     * Edge arguments come in the order top, bottom, left, right, and callers must pass positions
     * here, not a width or height.
     */
    public LocalKeyConfig(int keyPressMode, String keyName, String keyCode, int keyStyle, int rockerType, int keyTop, int keyBottom, int keyLeft, int keyRight) {
        this.keyPressMode = keyPressMode;
        this.keyName = keyName;
        this.keyCode = keyCode;
        this.keyStyle = keyStyle;
        this.rockerType = rockerType;
        this.keyTop = keyTop;
        this.keyBottom = keyBottom;
        this.keyLeft = keyLeft;
        this.keyRight = keyRight;
    }

    /**
     * Compares all nine fields, the ints first. keyName and keyCode must be non-null on this
     * object, since their own equals is called.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LocalKeyConfig)) return false;
        LocalKeyConfig keyconfig = (LocalKeyConfig) obj;
        if (this.getKeyPressMode() != keyconfig.getKeyPressMode()) return false;
        if (this.getKeyStyle() != keyconfig.getKeyStyle()) return false;
        if (this.getRockerType() != keyconfig.getRockerType()) return false;
        if (this.getKeyTop() != keyconfig.getKeyTop()) return false;
        if (this.getKeyBottom() != keyconfig.getKeyBottom()) return false;
        if (this.getKeyLeft() != keyconfig.getKeyLeft()) return false;
        if (this.getKeyRight() != keyconfig.getKeyRight()) return false;
        if (!this.getKeyName().equals(keyconfig.getKeyName())) return false;
        if (!this.getKeyCode().equals(keyconfig.getKeyCode())) return false;
        return true;
    }

    public int getKeyBottom() {
        return keyBottom;
    }

    public String getKeyCode() {
        return keyCode;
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

    public int getKeyRight() {
        return keyRight;
    }

    public int getKeyStyle() {
        return keyStyle;
    }

    public int getKeyTop() {
        return keyTop;
    }

    public int getRockerType() {
        return rockerType;
    }

    /**
     * Combines the same nine fields as equals with the multiplier 31, so equal keys hash alike.
     * For example, press mode 1 gives 31 * 1 plus the name's hash as the second step. A null name
     * or code throws.
     */
    @Override
    public int hashCode() {
        int result = this.getKeyPressMode();
        result = 31 * result + this.getKeyName().hashCode();
        result = 31 * result + this.getKeyCode().hashCode();
        result = 31 * result + this.getKeyStyle();
        result = 31 * result + this.getRockerType();
        result = 31 * result + this.getKeyTop();
        result = 31 * result + this.getKeyBottom();
        result = 31 * result + this.getKeyLeft();
        result = 31 * result + this.getKeyRight();
        return result;
    }

    public void setKeyBottom(int keyBottom) {
        this.keyBottom = keyBottom;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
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

    public void setKeyRight(int keyRight) {
        this.keyRight = keyRight;
    }

    public void setKeyStyle(int keyStyle) {
        this.keyStyle = keyStyle;
    }

    public void setKeyTop(int keyTop) {
        this.keyTop = keyTop;
    }

    public void setRockerType(int rockerType) {
        this.rockerType = rockerType;
    }

}
