/*
 * Holds a location as latitude and longitude strings plus province and city, all mutable through
 * setters and null until set. The nested Builder fills one private instance and build() returns a
 * field-by-field copy of it, so later builder calls never change objects already built.
 */
package com.gx.dfttsdk.sdk.news.business.open.location;

public class LatLng {
    private String lat;
    private String lng;
    private String province;
    private String city;

    public LatLng() {
    }
    /**
     * Copies all four fields one by one; a null argument throws NullPointerException on the first
     * field read.
     */
    public LatLng(LatLng latLng) {
        super();
        this.lat = latLng.lat;
        this.lng = latLng.lng;
        this.province = latLng.province;
        this.city = latLng.city;
    }

    public String getCity() {
        return city;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public String toString() {
        return "LatLng{" +
                "lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                '}';
    }

    public static class Builder {

        /**
         * The builder's only working instance; it is never handed out directly, only copied.
         */
        private LatLng latLng = new LatLng();

        public Builder city(String city) {
            latLng.setCity(city);
            return Builder.this;
        }

        public Builder lat(String lat) {
            latLng.setLat(lat);
            return Builder.this;
        }

        public Builder lng(String lng) {
            latLng.setLng(lng);
            return Builder.this;
        }

        public Builder province(String province) {
            latLng.setProvince(province);
            return Builder.this;
        }

        /**
         * Returns a fresh copy each time, so one builder can keep producing independent instances
         * that share the settings made so far.
         */
        public LatLng build() {
            return new LatLng(latLng);
        }
    }


}
