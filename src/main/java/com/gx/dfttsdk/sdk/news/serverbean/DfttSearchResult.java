/*
 * Serializable search response with separate paging keys, counts and last columns for news and for
 * video, plus split words and the results as DfttNewsInfo items.
 */
package com.gx.dfttsdk.sdk.news.serverbean;

import java.io.Serializable;
import java.util.List;

public class DfttSearchResult implements Serializable {

    public String stkey_zixun;
    public String stkey_video;
    public String status;
    public int zixunsize;
    public int videosize;
    public String lastcol_zixun;
    public String lastcol_video;
    public List<String> splitword;
    public String splitwordsarr;
    public List<DfttNewsInfo> data;

}
