/*
 * Describes a list of settings rows: SettingInfo wraps a public list of SettingBean rows, each
 * holding a tag, a title, left and right resource ids, tip text, two colours, a left drawable size
 * and a SettingLayoutStyle. SettingLayoutStyle maps six fixed ints to constants and back through
 * get. Rows are built through one of two constructors and can be changed afterwards through
 * setters.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;
import java.util.List;

public class SettingInfo implements Serializable {
    /**
     * Public and null until assigned; no list is created here.
     */
    public List<SettingBean> data;

    public static class SettingBean implements Serializable {
        private String tag;
        private String title;
        private int leftRes = 0;
        private int rightRes = 0;
        //绘制的小标题文字
        private String tips = "";
        private int titleColor = 0;
        private int titleTipsColor = 0;
        //左边图片的大小
        private int leftDrawableSize = 0;

        /**
         * Sets every field except leftDrawableSize, which keeps 0 from its initializer. Field
         * initializers run before this body, so the tips argument replaces the field's initial
         * value; passing null leaves tips null.
         */
        public SettingBean(String tag, String title, int leftRes, int rightRes, String tips, int titleColor, int titleTipsColor, SettingLayoutStyle settingLayoutStyle) {
            this.tag = tag;
            this.title = title;
            this.leftRes = leftRes;
            this.rightRes = rightRes;
            this.tips = tips;
            this.titleColor = titleColor;
            this.titleTipsColor = titleTipsColor;
            this.settingLayoutStyle = settingLayoutStyle;
        }

        /**
         * Same as the longer constructor without the colours: titleColor and titleTipsColor keep 0
         * from their initializers, as does leftDrawableSize, until a setter changes them.
         */
        public SettingBean(String tag, String title, int leftRes, int rightRes, String tips, SettingLayoutStyle settingLayoutStyle) {
            this.tag = tag;
            this.title = title;
            this.leftRes = leftRes;
            this.rightRes = rightRes;
            this.tips = tips;
            this.settingLayoutStyle = settingLayoutStyle;
        }

        public int getLeftDrawableSize() {
            return leftDrawableSize;
        }

        public void setLeftDrawableSize(int leftDrawableSize) {
            this.leftDrawableSize = leftDrawableSize;
        }

        /**
         * Declared after the methods, which makes no difference in Java; it has no initializer,
         * and both constructors assign it from their argument, so it is null only if null is
         * passed.
         */
        private SettingLayoutStyle settingLayoutStyle;

        public int getLeftRes() {
            return leftRes;
        }

        public void setLeftRes(int leftRes) {
            this.leftRes = leftRes;
        }

        public int getRightRes() {
            return rightRes;
        }

        public void setRightRes(int rightRes) {
            this.rightRes = rightRes;
        }

        public SettingLayoutStyle getSettingLayoutStyle() {
            return settingLayoutStyle;
        }

        public void setSettingLayoutStyle(SettingLayoutStyle settingLayoutStyle) {
            this.settingLayoutStyle = settingLayoutStyle;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public int getTitleTipsColor() {
            return titleTipsColor;
        }

        public void setTitleTipsColor(int titleTipsColor) {
            this.titleTipsColor = titleTipsColor;
        }
    }

    public enum SettingLayoutStyle {
        /**
         * Each constant carries a distinct value from 1 to 6; get relies on that, since it returns
         * the first constant whose value matches.
         */
        Divider(1), Blank(2), Normal(3), Hander(4),CSJAD(5),TaskCenter(6);

        /**
         * The initializer 0 is overwritten in the constructor, so every constant ends with its
         * declared value.
         */
        private int value = 0;

        private SettingLayoutStyle(int value) {
            this.value = value;
        }

        /**
         * Linear search over values(), which builds a new array on each call. For example get(3)
         * returns Normal after checking Divider and Blank, while get(0) or get(7) matches nothing
         * and returns null, so callers must handle null.
         */
        public static SettingLayoutStyle get(int value) {
            for (SettingLayoutStyle c : SettingLayoutStyle.values()) {
                if (c.getValue() == value) {
                    return c;
                }
            }
            return null;
        }

        public int getValue() {
            return this.value;
        }
    }
}
