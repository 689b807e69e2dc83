/*
 * Deserialised home-screen payload: top-level GameApp and GameAd lists sit beside nested
 * DeskListBean pages, which hold AppListBean rows, plus SearchKeyListBean hints and three plain
 * link strings. Everything is Serializable, so the whole tree can be passed between screens. The
 * getters return the lists as stored, so a missing key yields null rather than an empty list.
 */
package com.dorlatra.internetbar.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Home data of /api/GetGameListEx: the senior and standard game grids, the desk pages, the ads and
 * the search and service links.
 */
public class GameDateList implements Serializable {
    /**
     * seniorGame and standardGame hold the same GameApp type; the split into two grids exists only
     * in which getter a caller uses.
     */
    private List<GameApp> seniorGame;
    private List<GameApp> standardGame;
    private List<DeskListBean> deskList;
    private List<GameAd> adList;
    /**
     * popAdList and bottomAdList reuse GameAd, so an ad in any of the three lists has the same
     * name, url and icon shape.
     */
    private List<GameAd> popAdList;
    private List<GameAd> bottomAdList;
    private List<SearchKeyListBean> searchKeyList;
    private String searchUrl;
    private String shoppingUrl;
    private String contactUrl;

    public List<GameApp> getSeniorGame() {
        return seniorGame;
    }

    public List<GameApp> getStandardGame() {
        return standardGame;
    }

    public List<DeskListBean> getDeskList() {
        return deskList;
    }

    public List<GameAd> getAdList() {
        return adList;
    }

    public List<GameAd> getPopAdList() {
        return popAdList;
    }

    public List<GameAd> getBottomAdList() {
        return bottomAdList;
    }

    public List<SearchKeyListBean> getSearchKeyList() {
        return searchKeyList;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public String getShoppingUrl() {
        return shoppingUrl;
    }

    public String getContactUrl() {
        return contactUrl;
    }

    /**
     * A desk page: its title, title image and apps.
     */
    public static class DeskListBean implements Serializable {
        private String title;
        private String url;
        private List<AppListBean> appList;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public List<AppListBean> getAppList() {
            return appList;
        }

        /**
         * An app of a desk page; id -1 marks a title row made from the desk itself.
         */
        public static class AppListBean implements Serializable {
            /**
             * Stays 0 when the data lacks it, which differs from the -1 used for title rows.
             */
            private int id;
            private String name;
            private String icon;
            private String tips;
            private String detail;
            @SerializedName("package")
            private String packageX;

            /**
             * Builds a row by hand with only id, name and icon; tips, detail and packageX stay
             * null, so code that reads them must handle null for such rows.
             */
            public AppListBean(int id, String name, String icon) {
                this.id = id;
                this.name = name;
                this.icon = icon;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getTips() {
                return tips;
            }

            public String getDetail() {
                return detail;
            }

            public String getPackageX() {
                return packageX;
            }
        }
    }

    /**
     * A search hint; "#" in it stands for a game name.
     */
    public static class SearchKeyListBean implements Serializable {
        private String key;

        public String getKey() {
            return key;
        }
    }
}
