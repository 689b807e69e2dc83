/*
 * Keeps each user's list of news column tags in the column database, serialised as JSON under a
 * key made of a fixed prefix plus the user id. Public calls first fill the SDK singleton, the
 * column DAO and the JSON parser through ensureInitialized. They then read the stored row, change
 * the list in memory and write the whole list back with an update or an insert. A new tag goes
 * right after the first entry, and removal only drops locally cached search-key tags. Several
 * public methods only forward to others under different names.
 */
package com.gx.dfttsdk.sdk.news.business.localcache.help;

import com.gx.dfttsdk.components.gson.listener.IJsonParse;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.business.helper.UserInfoChecker;
import com.gx.dfttsdk.sdk.news.business.localcache.bean.ColumnTagDB;
import com.gx.dfttsdk.sdk.news.business.localcache.bean.ColumnTagTrans;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;
import com.gx.dfttsdk.sdk.news.common.util.PreferenceCache;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ColumnTagCache2 {

    private DFTTSdkNews sdkNews;
    private ColumnTagCache columnDao;
    private IJsonParse jsonParser;
    /**
     * Created on the first getInstance call; the second null check inside the class lock stops two
     * threads from each building an instance.
     */
    private static ColumnTagCache2 instance;

    public static final String originColumnsKey = "dfttsdk_db_origin_columns";
    /**
     * buildCacheKey appends the user id to this prefix: user "42" gives
     * sdk_db_cache_key_prefix_42, while a blank id gives the bare prefix, so all users without an
     * id share one row.
     */
    public static final String cacheKeyPrefix = "sdk_db_cache_key_prefix_";

    public static ColumnTagCache2 getInstance() {
        if (instance == null) {
            synchronized (ColumnTagCache2.class) {
                if (instance == null) {
                    instance = new ColumnTagCache2();
                }
            }
        }
        return instance;
    }

    private ColumnTagCache2() {
        sdkNews = DFTTSdkNews.getInstance();
        // The JSON parser is not set here; ensureInitialized fetches it before the first save
        // needs it.
        columnDao = ColumnTagCache.getInstance(sdkNews.getContext());
    }

    /**
     * Inserts tag into tags in place and returns its position, or -1 when it has no title or
     * containsTag finds a blocking match. A list of size 0 or 1 gets the tag appended, at index 0
     * or 1. A longer list gets it at index 1 so the first entry stays first: [A,B,C] plus D
     * becomes [A,D,B,C] and returns 1.
     */
    private int insertTagAt(List<ColumnTag> tags, ColumnTag tag) {
        List<ColumnTag> tag2Add = new ArrayList<>();

        if (ObjectUtils.isEmpty(tag) || StringUtils2.isEmpty(tag.getTitle())) {
            return -1;
        }

        // 防止重复
        if (containsTag(tags, tag)) {
            return -1;
        }

        tag2Add.add(tag);

        if (tags.size() <= 1) {
            tags.addAll(tag2Add);
            return tags.size() - 1;
        }

        tags.addAll(1, tag2Add);
        Logger.debug(tags);
        return 1;
    }

    /**
     * 增加一个栏目
     *
     * @param tag 需要提交的栏目信息
     * @return 成功返回index,失败返回-1
     */
    public int addTag(ColumnTag tag) {

        ensureInitialized();

        String userId = sdkNews.getUserId();

        return addTagForUser(tag, userId);
    }

    /** Same as {@link #saveTags}. */
    public void save(List<ColumnTag> tags) {
        saveTags(tags);
    }

    /** Same as {@link #loadCurrentTags}. */
    public List<ColumnTag> load() {
        return loadCurrentTags();
    }

    /** Same as {@link #saveCurrentTags}. */
    public void update(List<ColumnTag> currentTags) {
        saveCurrentTags(currentTags);
    }

    /**
     * Read-modify-write: loads the user's stored list, inserts into it, and saves the whole list
     * back only when the insert succeeded, so a rejected tag leaves the row untouched.
     */
    public int addTagForUser(ColumnTag tag, String userId) {
        if (ObjectUtils.isEmpty(tag)) {
            return -1;
        }

        List<ColumnTag> tags = loadColumnTags(userId);
        int index = insertTagAt(tags, tag);
        if (index == -1) {
            return index;
        }
        Logger.debug("index>>" + index);
        Logger.debug(tags);

        saveTagsForUser(tags, userId);

        return index;
    }

    /*
     * The names the local column cache uses for the calls below.
     */
    public List<ColumnTag> getColumnTags(String userId) {
        return loadColumnTags(userId);
    }

    /**
     * Unlike getColumnTags, this takes an already built cache key, not a user id.
     */
    public List<ColumnTag> queryColumnTags(String cacheId) {
        return loadTagsFromDb(cacheId);
    }

    public void saveColumnTags(List<ColumnTag> tags, String userId) {
        saveTagsToDb(tags, userId);
    }

    /**
     * Behaves the same as saveColumnTags, because saveTagsToDb itself chooses between update and
     * insert.
     */
    public void updateColumnTags(List<ColumnTag> tags, String userId) {
        saveTagsToDb(tags, userId);
    }

    public void updateColumnTagList(List<ColumnTag> tags) {
        saveTags(tags);
    }

    public List<ColumnTagDB> queryColumnTagDBList() {
        return loadAllDbTags();
    }

    /**
     * Returns what the DAO's updateList reports, or 0 for an empty input.
     */
    public long updateColumnTagDBList(List<ColumnTagDB> tags) {
        return insertDbTags(tags);
    }

    /**
     * Maps the user id to its cache key and reads that row; the returned list is a new object that
     * callers such as addTagForUser modify and save back.
     */
    public List<ColumnTag> loadColumnTags(String userId) {

        ensureInitialized();

        return loadTagsFromDb(buildCacheKey(userId));
    }

    public void saveTags(List<ColumnTag> tags) {

        ensureInitialized();

        String userId = sdkNews.getUserId();

        saveTagsForUser(tags, userId);
    }

    /**
     * Saves a copy of tags. Empty input writes nothing, so this cannot clear a stored list;
     * clearTags does that.
     */
    public void saveTagsForUser(List<ColumnTag> tags, String userId) {

        if (ObjectUtils.isEmpty(tags)) {
            return;
        }

        ArrayList<ColumnTag> tmp = new ArrayList<>();

        tmp.addAll(tags);

        saveTagsToDb(tmp, userId);
    }

    /**
     * Counts a same-titled tag as a duplicate only when the stored tag's source is GALLERY or
     * MIDDLE, or when it is not from the local cache. A same-titled locally cached tag from any
     * other source does not block the add. newTag must be non-null, because its title is read for
     * every element.
     */
    public boolean containsTag(List<ColumnTag> tags, ColumnTag newTag) {
        boolean ret = false;

        for (ColumnTag tag: tags) {
            if (StringUtils2.equals(newTag.getTitle(), tag.getTitle())) {
                if (StringUtils2.equals("GALLERY", tag.getSource())
                        || StringUtils2.equals("MIDDLE", tag.getSource())
                        || !tag.isFromLocalCache()) {
                    ret = true;
                    break;
                }
            }

        }

        return ret;
    }

    /**
     * 删除一个栏目
     *
     * @param tag 需要提交的栏目信息
     * @return 成功返回index,失败返回-1
     */
    public int removeTag(ColumnTag tag) {
        ensureInitialized();

        String userId = sdkNews.getUserId();

        return removeTagForUser(tag, userId);
    }

    /**
     * Removes the first stored tag that is from the local cache, has source SEARCH_KEY and has the
     * same title. The tag passed in must itself be flagged as from the local cache. Returns the
     * position the removed tag held, or -1 when nothing matched or an argument is empty.
     */
    public int removeTagForUser(ColumnTag tag, String userId) {
        int index = -1;
        List<ColumnTag> tags = loadColumnTags(userId);

        if (ObjectUtils.isEmpty(tags)) {
            return index;
        }

        if (ObjectUtils.isEmpty(tag) || StringUtils2.isEmpty(tag.getTitle())) {
            return index;
        }

        if (!tag.isFromLocalCache()) {
            return index;
        }

        CopyOnWriteArrayList<ColumnTag> copyOnWriteTags = new CopyOnWriteArrayList<>();
        copyOnWriteTags.addAll(tags);

        boolean isRemoved = false;

        for (int i = 0; i < copyOnWriteTags.size(); i++) {
            ColumnTag t = copyOnWriteTags.get(i);
            if (t.isFromLocalCache()) {
                if (StringUtils2.equals(t.getTitle(), tag.getTitle())
                        && StringUtils2.equals("SEARCH_KEY", t.getSource())) {
                    copyOnWriteTags.remove(t);
                    index = i;
                    isRemoved = true;
                    break;
                }
            }
        }

        if (!isRemoved) {
            return index;
        }

        tags = new ArrayList<>();

        tags.addAll(copyOnWriteTags);
        Logger.debug(tags);

        // When the removed tag was the last one, the row is deleted instead of written, because
        // saveTagsToDb ignores an empty list and would leave the old row in place.
        if (ObjectUtils.isEmpty(tags)) {
            clearTags(userId);
            return index;
        }

        saveTagsToDb(tags, userId);

        return index;
    }

    /**
     * 获取本地的栏目列表
     * @return 栏目列表
     */
    public List<ColumnTag> loadCurrentTags() {
        ensureInitialized();
        return loadColumnTags(sdkNews.getUserId());
    }

    /**
     * A blank key returns an empty list without querying; the trim is only used for this check,
     * and the query uses cacheId as given. CACHE_ID is the primary key, so only the first returned
     * row is converted.
     */
    public List<ColumnTag> loadTagsFromDb(String cacheId) {

        ensureInitialized();

        if (columnDao == null) {
            return new ArrayList<>();
        }

        String tmp = StringUtils2.trim(cacheId);
        if (StringUtils2.isEmpty(tmp)) {
            return new ArrayList<>();
        }

        List<ColumnTagDB> queries = columnDao.queryByCacheId(cacheId);

        if (queries != null && queries.size() > 0) {
            return ColumnTagCache.getColumnTagList(queries.get(0));
        }

        return new ArrayList<>();
    }

    /**
     * 保存栏目列表到本地
     *
     * @param currentTags 栏目列表
     */
    public void saveCurrentTags(List<ColumnTag> currentTags) {
        ensureInitialized();
        saveTagsToDb(currentTags, sdkNews.getUserId());
    }

    /**
     * Converts tags to their stored form, serialises that list to JSON and writes one row under
     * the user's cache key, updating it when it exists and inserting it otherwise. It returns
     * without writing when the tags, the converted list or the parser is empty or missing.
     */
    public void saveTagsToDb(List<ColumnTag> tags, String userId) {

        ensureInitialized();

        if (ObjectUtils.isEmpty(tags)) {
            return;
        }

        String cacheKey = buildCacheKey(userId);
        if (StringUtils2.isEmpty(cacheKey)) {
            return;
        }

        List<ColumnTagTrans> toSaveTagTrans = ColumnTagConverter.toColumnTagTransList(tags);

        if (ObjectUtils.isEmpty(toSaveTagTrans)) {
            return;
        }

        // 保存转换后的对象
        ColumnTagDB dbTag = new ColumnTagDB();
        dbTag.setCacheId(cacheKey);
        dbTag.setUserId(userId);

        String tags2DB = null;

        // With no JSON parser configured, nothing is saved and the row built above is dropped.
        if (jsonParser == null) {
            return;
        }

        tags2DB = jsonParser.toJson(toSaveTagTrans);

        dbTag.setColumnTagJsonList(tags2DB);
        if (columnDao != null) {
            if (columnDao.exists(cacheKey)) {
                columnDao.update(dbTag);
            } else {
                columnDao.insert(dbTag);
            }
        }
    }

    public long insertDbTags(List<ColumnTagDB> tags) {
        ensureInitialized();

        if (ObjectUtils.isEmpty(tags)) {
            return 0;
        }
        long ret = 0;

        if (columnDao != null) {
            ret = columnDao.updateList(tags);
        }

        return ret;
    }

    /**
     * 过滤出可见的Tag列表
     *
     * @return 展示的栏目列表
     */
    public LinkedList<ColumnTag> getVisibleTags(String userId) {
        // Keeps, in stored order, only tags that have a source, a title and isUp set; an empty
        // stored list gives an empty result.
        LinkedList<ColumnTag> ret = new LinkedList<>();

        List<ColumnTag> tags = loadColumnTags(userId);

        if (ObjectUtils.isEmpty(tags)) {
            return ret;
        }

        for (ColumnTag tag : tags) {

            if (ObjectUtils.isEmpty(tag)
                    || StringUtils2.isEmpty(tag.getSource())
                    || StringUtils2.isEmpty(tag.getTitle())) {
                continue;
            }

            if (!tag.isUp()) {
                continue;
            }

            ret.add(tag);

        }

        return ret;
    }

    public List<ColumnTagDB> loadAllDbTags() {
        ensureInitialized();

        // A null result from the DAO is turned into an empty list below.
        List<ColumnTagDB> ret = columnDao.queryAll();
        if (ret != null) {
            return ret;
        }

        return new ArrayList<>();
    }

    /**
     * Side effect: when the user info checker reports complete info and a saved user exists, the
     * SDK's current user id is overwritten with the saved id before reading. Later calls that use
     * sdkNews.getUserId() then see that id too.
     */
    public LinkedList<ColumnTag> loadTagsForLoginUser() {

        ensureInitialized();

        Logger.info("before >> dfttSdkNews.getUserId() >>" + sdkNews.getUserId());

        // 用户信息完整时, 用本地保存的用户 id 作为当前 userId
        if (UserInfoChecker.isUserInfoComplete()) {
            SuperType su = PreferenceCache.loadUser(sdkNews.getContext());
            if (!ObjectUtils.isEmpty(su)) {
                sdkNews.setUserId(su.getId());
            }
        }

        Logger.info(" after >> dfttSdkNews.getUserId() >>" + sdkNews.getUserId());

        return getVisibleTags(sdkNews.getUserId());
    }

    /**
     * A blank user id maps to the bare-prefix key, so this clears the shared row for users without
     * an id.
     */
    public void clearTags(String userId) {
        String tmp = buildCacheKey(userId);
        if (StringUtils2.isEmpty(tmp)) {
            return;
        }

        clearTagsByKey(tmp);
    }

    /**
     * Deletes the cached rows of all users.
     */
    public void clearAllTags() {
        ensureInitialized();
        if (columnDao == null) {
            return;
        }
        columnDao.deleteAll();
    }

    public void clearTagsByKey(String key) {
        ensureInitialized();

        if (columnDao == null) {
            return;
        }

        if (StringUtils2.isEmpty(key)) {
            return;
        }

        columnDao.deleteByCacheId(key);
    }

    /**
     * Each dependency is fetched only while its field is null, so repeated calls cost only three
     * null checks.
     */
    public void ensureInitialized() {
        if (sdkNews == null) {
            sdkNews = DFTTSdkNews.getInstance();
        }

        if (columnDao == null) {
            columnDao = ColumnTagCache.getInstance(sdkNews.getContext());
        }

        if (jsonParser == null) {
            jsonParser = NewsMemoryConfig.getInstance().getJsonParseImpl();
        }
    }

    /**
     * Unlike clearTags, this returns without deleting when the user id is empty, so the shared
     * bare-prefix row is kept.
     */
    public void clearTagsForUser(String userId) {
        ensureInitialized();

        if (StringUtils2.isEmpty(userId)) {
            return;
        }

        String cacheKey = buildCacheKey(userId);
        columnDao.deleteByCacheId(cacheKey);
    }

    public String buildCacheKey(String userId) {
        String ret = cacheKeyPrefix;
        String tmp = StringUtils2.trim(userId);

        if (!StringUtils2.isEmpty(tmp)) {
            ret += userId;
        }

        return ret;
    }
}
