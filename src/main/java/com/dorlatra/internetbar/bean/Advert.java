package com.dorlatra.internetbar.bean;

/**
 * Plain holder for one advert; unlike the other beans it is not Serializable, so it cannot be put
 * in an Intent extra or Bundle as a Serializable.
 */
public class Advert {

    /**
     * Name
     */
    private String name;
    /**
     * 图片URL
     */
    private String imgUrl;
    /**
     * 详情URL
     */
    private String detailUrl;

    /**
     * Instantiates a new Advert.
     *
     * @param name      Name
     * @param imgUrl    图片URL
     * @param detailUrl 详情URL
     */
    public Advert(String name, String imgUrl, String detailUrl) {
        // The constructor stores all three values as given, with no null or empty check, so
        // getters may return null.
        this.name = name;
        this.imgUrl = imgUrl;
        this.detailUrl = detailUrl;
    }

    /**
     * Gets detail url.
     *
     * @return the detail url
     */
    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * Gets img url.
     *
     * @return the img url
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets detail url.
     *
     * @param detailUrl the detail url
     */
    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * Sets img url.
     *
     * @param imgUrl the img url
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }
}
