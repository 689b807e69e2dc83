/*
 * An immutable set of display options for a news item: cover and tag visibility, content scale
 * ratio, margin, and full-width. Values are set on a Builder that mutates a private instance, and
 * build copies it, so later Builder calls leave already built configs unchanged.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.config;

public class DisplayConfig {

    private boolean showCover = true;
    private boolean showTag = true;
    /**
     * Defaults to 1.0, meaning no scaling.
     */
    private float ratio = 1.0f;
    private float margin = 0.0f;
    private boolean fullWidth = false;

    private DisplayConfig() {

    }

    /**
     * Copies each field one by one, giving every build its own snapshot of the Builder's values.
     */
    private DisplayConfig(DisplayConfig config) {
        this.showCover = config.getShowCover();
        this.showTag = config.getShowTag();
        this.ratio = config.getRatio();
        this.margin = config.getMargin();
        this.fullWidth = config.getFullWidth();
    }

    /**
     * 获取 是否展示封面
     *
     * @return 是否展示封面
     */
    public boolean getShowCover() {
        return showCover;
    }

    /**
     * 获取 是否展示内容标签
     *
     * @return 是否展示内容标签
     */
    public boolean getShowTag() {
        return showTag;
    }

    /**
     * 获取 内容缩放比例
     *
     * @return 内容缩放比例
     */
    public float getRatio() {
        return ratio;
    }

    /**
     * 获取目标控件Margin
     *
     * @return 目标控件Margin
     */
    public float getMargin() {
        return margin;
    }

    /**
     * 获取 属性配置:是否实施屏幕宽度
     *
     * @return 属性配置:是否实施屏幕宽度
     */
    public boolean getFullWidth() {
        return fullWidth;
    }

    /**
     * Each setter returns this so calls can be chained. The Builder can be reused after build.
     */
    public static class Builder {
        private DisplayConfig config;

        public Builder() {
            config = new DisplayConfig();
        }

        /**
         * 设置是否显示封面
         *
         * @return Builder
         */
        public Builder setShowCover(boolean showCover) {
            config.showCover = showCover;
            return this;
        }

        /**
         * 设置是否显示标签
         *
         * @return Builder
         */
        public Builder setShowTag(boolean showTag) {
            config.showTag = showTag;
            return this;
        }

        /**
         * 设置缩放比例
         *
         * @param ratio 缩放比例，默认1.0f
         * @return Builder
         */
        public Builder setRatio(float ratio) {
            config.ratio = ratio;
            return this;
        }

        public Builder setMargin(float margin) {
            config.margin = margin;
            return this;
        }

        /**
         * Returns a copy rather than the Builder's own instance, so further setter calls cannot
         * change a config that was already built.
         */
        public DisplayConfig build() {
            return new DisplayConfig(config);
        }

    }
}
