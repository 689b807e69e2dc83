/*
 * Serializable hot-search-word response: a status String and the words themselves in ret.
 */
package com.gx.dfttsdk.sdk.news.serverbean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索热词的实体类
 */
public class DfttSearchHotWords implements Serializable {

    public String status;
    public List<String> ret;
}
