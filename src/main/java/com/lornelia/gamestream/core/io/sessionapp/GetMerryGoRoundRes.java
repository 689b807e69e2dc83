/*
 * Response whose payload is a list of marquee items; both nested classes expose getters only, with
 * no setters or constructors.
 */
package com.lornelia.gamestream.core.io.sessionapp;

import com.lornelia.gamestream.core.io.ResponseBean;

import java.util.List;

/**
 * Marquee items: a text and an optional icon each.
 */
public class GetMerryGoRoundRes extends ResponseBean<GetMerryGoRoundRes.GetMerryGoRoundResponse> {

    public static class GetMerryGoRoundResponse {
        /**
         * Stays null unless populated, so callers check it before iterating.
         */
        private List<GMGRItem> marquee_info;

        public List<GMGRItem> getMarquee_info() {
            return marquee_info;
        }
    }

    public static class GMGRItem {
        private String icon_url;
        private String textInfo;

        public String getIcon_url() {
            return icon_url;
        }

        public String getTextInfo() {
            return textInfo;
        }
    }
}
