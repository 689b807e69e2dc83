/*
 * Converts column tags between the in-app ColumnTag bean and the ColumnTagTrans form that is
 * stored as a JSON list in the cache database. The two single-item converters copy the same
 * fifteen fields in opposite directions and reject any item that lacks a title or source. The list
 * methods call these converters and drop the rejected items. parseColumnTagList reads the JSON
 * through the parser registered in NewsMemoryConfig, so that parser must be set before cached tags
 * can be restored.
 */
package com.gx.dfttsdk.sdk.news.business.localcache.help;

import com.google.gson.reflect.TypeToken;
import com.gx.dfttsdk.components.gson.listener.IJsonParse;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.business.localcache.bean.ColumnTagDB;
import com.gx.dfttsdk.sdk.news.business.localcache.bean.ColumnTagTrans;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ColumnTagConverter {


    /**
     * Returns null, not an empty bean, when trans is empty or has an empty title or source, so
     * callers must check the result; otherwise every field is copied one to one.
     */
    public static ColumnTag toColumnTag(ColumnTagTrans trans) {
        ColumnTag bean = new ColumnTag();
        if (ObjectUtils.isEmpty(trans)) {
            return null;
        }

        if (StringUtils2.isEmpty(trans.getTitle()) || StringUtils2.isEmpty(trans.getSource())) {
            return null;
        }

        bean.setId(trans.getId());
        bean.setParentId(trans.getParentId());
        bean.setParentPosition(trans.getParentPosition());
        bean.setRowId(trans.getRowId());
        bean.setRowKey(trans.getRowKey());
        bean.setTitle(trans.getTitle());
        bean.setType(trans.getType());
        bean.setDesc(trans.getDesc());
        bean.setCreateTime(trans.getCreateTime());
        bean.setSelected(trans.isSelected());
        bean.setResponse(trans.isResponse());
        bean.setSource(trans.getSource());
        bean.setSubscription(trans.isSubscription());
        bean.setUp(trans.isUp());
        bean.setFromLocalCache(trans.isFromLocalCache());
        return bean;
    }

    /**
     * Mirrors toColumnTag and applies the same title and source check, so a tag accepted in one
     * direction is also accepted when converted back.
     */
    public static ColumnTagTrans toColumnTagTrans(ColumnTag bean) {
        ColumnTagTrans trans = new ColumnTagTrans();
        if (ObjectUtils.isEmpty(bean)) {
            return null;
        }
        if (StringUtils2.isEmpty(bean.getTitle()) || StringUtils2.isEmpty(bean.getSource())) {
            return null;
        }

        trans.setId(bean.getId());
        trans.setParentId(bean.getParentId());
        trans.setParentPosition(bean.getParentPosition());
        trans.setRowId(bean.getRowId());
        trans.setRowKey(bean.getRowKey());
        trans.setTitle(bean.getTitle());
        trans.setType(bean.getType());
        trans.setDesc(bean.getDesc());
        trans.setCreateTime(bean.getCreateTime());
        trans.setSelected(bean.isSelected());
        trans.setResponse(bean.isResponse());
        trans.setSource(bean.getSource());
        trans.setSubscription(bean.isSubscription());
        trans.setUp(bean.isUp());
        trans.setFromLocalCache(bean.isFromLocalCache());
        return trans;
    }

    public static ArrayList<ColumnTag> parseColumnTagList(ColumnTagDB dbCache) {
        IJsonParse jsonParseImpl = NewsMemoryConfig.getInstance().getJsonParseImpl();
        // 如果解析对象 为 null, 则直接返回
        if (jsonParseImpl == null) {
            return new ArrayList<>();
        }

        ArrayList<ColumnTag> results = new ArrayList<>();

        if (ObjectUtils.isEmpty(dbCache)) {
            return results;
        }

        String transJson = dbCache.getColumnTagJsonList();
        ArrayList<ColumnTagTrans> jsonTrans = new ArrayList<>();

        // The anonymous TypeToken subclass keeps the generic element type at runtime, so
        // Gson-style parsers build ColumnTagTrans objects rather than untyped maps.
        Type mType = new TypeToken<ArrayList<ColumnTagTrans>>() {
        }.getType();
        // If the parser returns null, jsonTrans stays the empty list created above, so the loop
        // does nothing and an empty list comes back.
        Object object = jsonParseImpl.fromJson(transJson, mType);

        if (object != null) {
            jsonTrans = (ArrayList<ColumnTagTrans>) object;
        }

        // Items rejected by toColumnTag are skipped; for example, three stored items where one
        // lacks a source yield a two-element list.
        for (ColumnTagTrans item : jsonTrans) {
            ColumnTag result = toColumnTag(item);
            if (ObjectUtils.isEmpty(result)) {
                continue;
            }
            results.add(result);
        }
        return results;
    }

    /**
     * Null or empty input gives a new empty list rather than null, so callers can serialize the
     * result directly.
     */
    public static ArrayList<ColumnTagTrans> toColumnTagTransList(List<ColumnTag> origin) {
        ArrayList<ColumnTagTrans> results = new ArrayList<>();
        if (ObjectUtils.isEmpty(origin)) {
            return results;
        }

        for (ColumnTag item : origin) {
            ColumnTagTrans trans = toColumnTagTrans(item);
            if (ObjectUtils.isEmpty(trans)) {
                continue;
            }
            results.add(trans);
        }
        return results;
    }


}
