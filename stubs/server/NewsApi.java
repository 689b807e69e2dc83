// Stand-in for the news SDK's servers (news/common/net/ApiUrls, search/request/SearchApi,
// statics/report/ReportApi, core_framework NetUrls): channels, cities, article and video lists,
// search, hot words and comments, computed from the request's channel, page, keys and query over
// stubs/server/data/news.json; comments sent are kept; the pictures it names are plain grey ones.
// Statistics and ad calls are acknowledged.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer.Request;
import server.StandInServer.Response;

class NewsApi {

    static final int PAGE_SIZE = 4;

    private final JsonObject news;
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private int nextComment = 1;

    NewsApi(File dataDir) {
        news = JsonParser.parseString(StandInServer.readData(dataDir, "news.json")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : news.getAsJsonObject("comments").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : e.getValue().getAsJsonArray()) {
                list.add(c.getAsJsonObject());
            }
            comments.put(e.getKey(), list);
        }
    }

    /** Null when the path is not one of the news SDK's. */
    synchronized Response handle(Request r) {
        String p = r.path;
        if (p.startsWith("/news/") && p.endsWith(".jpg")) {
            // the pictures the data names (the articles' thumbnails): a plain grey one for each
            return news.toString().contains("\"http://" + r.host + p + "\"") ? Response.image(picture()) : Response.notFound(p);
        }
        if (p.endsWith("/serverts/getserverts")) {
            return Response.json(serverTime(r));
        }
        if (p.endsWith("/getkey/key")) {
            return Response.json(state("key", String.valueOf(r.params.hashCode() & 0x7fffffff)));
        }
        if (p.contains("columns_sdk/citys")) {
            return Response.json(envelope(news.get("cities")));
        }
        if (p.contains("columns_sdk/video")) {
            return Response.json(envelope(news.get("videoChannels")));
        }
        if (p.contains("columns_sdk/")) {
            return Response.json(envelope(news.get("channels")));
        }
        if (p.contains("newsapi_sdk/") || p.contains("morenews_sdk/") || p.contains("picapi_sdk/")) {
            return Response.json(list(news.getAsJsonArray("articles"), r.get("type", ""), "type", r));
        }
        if (p.contains("videoapi_sdk/")) {
            return Response.json(list(news.getAsJsonArray("videos"), r.get("categoryId", ""), "categoryId", r));
        }
        if (p.contains("hotwords_sdk/")) {
            JsonObject out = state("status", "1");
            out.add("ret", hotWords());
            return Response.json(out);
        }
        if (p.contains("search_sdk/")) {
            return Response.json(search(r));
        }
        if (p.contains("/comment/api/sdk/")) {
            return Response.json(comment(r));
        }
        if (p.contains("cloudcontrol")) {
            JsonObject out = state("status", "1");
            out.addProperty("refreshTime", "30");
            out.addProperty("preload", "0");
            return Response.json(out);
        }
        if (p.contains("actlog_sdk/") || p.contains("onlinelog") || p.contains("appinfoscollection/")
                || p.contains("sdkintoscreenshow/") || p.contains("appstatistics/") || p.contains("union/")
                || p.contains("admethod/")) {
            // Statistics are logged by StandInServer; there are no ads to offer here.
            JsonObject out = state("status", "1");
            out.add("data", new JsonArray());
            return Response.json(out);
        }
        return null;
    }

    private static byte[] picture() {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(228, 152, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(java.awt.Color.LIGHT_GRAY);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "jpg", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static JsonObject state(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("stat", 1);
        o.addProperty("code", "0");
        o.addProperty("msg", "");
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject envelope(JsonElement data) {
        JsonObject o = state("status", "1");
        o.add("data", data);
        return o;
    }

    private JsonObject serverTime(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("ts", String.valueOf(System.currentTimeMillis()));
        o.addProperty("number", 1);
        JsonObject pos = new JsonObject();
        String city = r.get("position", "上海");
        pos.addProperty("cityname", city);
        pos.addProperty("provname", city);
        pos.addProperty("pro_id", 0);
        o.add("position", pos);
        return o;
    }

    /**
     * Items of the channel (every item for the first channel, "toutiao", or an unknown one), one
     * page after the item named by the request's end key ("newkey"/"endkey"), or page pgnum. A
     * pull-down refresh (pgnum below 0) asks after the same key: the items the client lacks, none
     * once it holds the channel's last one (the keys then stay as sent).
     */
    private JsonObject list(JsonArray all, String channel, String field, Request r) {
        List<JsonObject> items = new ArrayList<>();
        boolean known = false;
        for (JsonElement e : all) {
            known |= channel.equals(e.getAsJsonObject().get(field).getAsString());
        }
        for (JsonElement e : all) {
            if (!known || channel.equals(e.getAsJsonObject().get(field).getAsString())) {
                items.add(e.getAsJsonObject());
            }
        }
        // "idx" is how many items the client already shows, not a size: pages are PAGE_SIZE long.
        int size = PAGE_SIZE;
        int from = Math.max(r.getInt("pgnum", 1) - 1, 0) * size;
        String after = r.get("newkey", r.get("endkey", ""));
        for (int i = 0; i < items.size() && !after.isEmpty(); i++) {
            if (after.equals(items.get(i).get("rowkey").getAsString())) {
                from = i + 1;
            }
        }
        JsonArray data = new JsonArray();
        for (int i = from; i < items.size() && i < from + size; i++) {
            data.add(items.get(i));
        }
        JsonObject out = envelope(data);
        out.addProperty("endkey", data.size() == 0 ? after : data.get(data.size() - 1).getAsJsonObject().get("rowkey").getAsString());
        out.addProperty("newkey", data.size() == 0 ? after : data.get(data.size() - 1).getAsJsonObject().get("rowkey").getAsString());
        out.addProperty("count", data.size());
        return out;
    }

    /** Articles and videos whose title has any of the query's words; stkey_* carry the offsets. */
    private JsonObject search(Request r) {
        String q = r.get("keywords", "").trim();
        String type = r.get("maintype", "");
        List<String> words = new ArrayList<>();
        for (String w : q.split("[\\s,，]+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        JsonArray zixun = matches(news.getAsJsonArray("articles"), words);
        JsonArray video = matches(news.getAsJsonArray("videos"), words);
        int zFrom = r.getInt("stkey_zixun", 0);
        int vFrom = r.getInt("stkey_video", 0);
        int size = 10;
        JsonArray data = new JsonArray();
        if (!"video".equals(type)) {
            for (int i = zFrom; i < zixun.size() && i < zFrom + size; i++) {
                data.add(zixun.get(i));
            }
        }
        if (!"zixun".equals(type) && !"news".equals(type)) {
            for (int i = vFrom; i < video.size() && i < vFrom + size; i++) {
                data.add(video.get(i));
            }
        }
        JsonObject out = envelope(data);
        out.addProperty("stkey_zixun", String.valueOf(Math.min(zFrom + size, zixun.size())));
        out.addProperty("stkey_video", String.valueOf(Math.min(vFrom + size, video.size())));
        out.addProperty("lastcol_zixun", "");
        out.addProperty("lastcol_video", "");
        out.addProperty("zixunsize", zixun.size());
        out.addProperty("videosize", video.size());
        JsonArray split = new JsonArray();
        words.forEach(split::add);
        out.add("splitword", split);
        out.addProperty("splitwordsarr", String.join(",", words));
        // the client reads a body's "data" member as the result, whose own "data" holds the hits
        return envelope(out);
    }

    /** The data's hot words that articles carry, the most carried first; none carried, none given. */
    private JsonArray hotWords() {
        List<String> words = new ArrayList<>();
        Map<String, Integer> carried = new HashMap<>();
        for (JsonElement w : news.getAsJsonArray("hotWords")) {
            int n = matches(news.getAsJsonArray("articles"), java.util.Collections.singletonList(w.getAsString())).size();
            if (n > 0) {
                words.add(w.getAsString());
                carried.put(w.getAsString(), n);
            }
        }
        words.sort((a, b) -> carried.get(b) - carried.get(a));
        JsonArray out = new JsonArray();
        words.forEach(out::add);
        return out;
    }

    private static JsonArray matches(JsonArray all, List<String> words) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            String title = e.getAsJsonObject().get("topic").getAsString();
            for (String w : words) {
                if (title.contains(w)) {
                    JsonObject hit = e.getAsJsonObject().deepCopy();
                    JsonArray kwds = new JsonArray();
                    kwds.add(w);
                    hit.add("kwds", kwds);
                    out.add(hit);
                    break;
                }
            }
        }
        return out;
    }

    /**
     * List (paged by endkey = the count already shown), submit, reply and "ding" (like). The
     * article is named by its page's file name ("n1.html") or rowkey ("n1").
     */
    private JsonObject comment(Request r) {
        String rowkey = r.get("rowkey", "").replaceAll(".*/", "").replaceAll("\\.[a-z]+$", "");
        List<JsonObject> list = comments.computeIfAbsent(rowkey, k -> new ArrayList<>());
        String p = r.path;
        if (p.endsWith("/ding/to")) {
            String ck = r.get("ck", r.get("", ""));
            for (JsonObject c : list) {
                if (c.get("ck").getAsString().equals(ck)) {
                    c.addProperty("ding", c.get("ding").getAsInt() + 1);
                    JsonObject out = state("status", "1");
                    out.add("comment", c);
                    return out;
                }
            }
            JsonObject out = state("status", "0");
            out.addProperty("code", "1");
            out.addProperty("msg", "评论不存在");
            return out;
        }
        // The v5 SDK posts to the bare API path with the text in "content".
        if (p.endsWith("/comment/to") || p.endsWith("/comment/reply") || r.params.containsKey("content")) {
            String content = r.get("content", "").trim();
            if (content.isEmpty() || rowkey.isEmpty()) {
                JsonObject out = state("status", "0");
                out.addProperty("code", "1");
                out.addProperty("msg", "评论内容不能为空");
                return out;
            }
            JsonObject c = new JsonObject();
            c.addProperty("ck", "c" + nextComment++);
            c.addProperty("rowkey", rowkey);
            c.addProperty("content", content);
            c.addProperty("userid", r.get("userid", ""));
            c.addProperty("username", r.get("username", "游客"));
            c.addProperty("userpic", r.get("userpic", ""));
            c.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            c.addProperty("cts", System.currentTimeMillis() / 1000);
            c.addProperty("ding", 0);
            c.addProperty("rev", 0);
            c.addProperty("reviewto", p.endsWith("/reply") ? r.get("reviewto", "") : "");
            list.add(0, c);
            JsonObject out = state("status", "1");
            out.addProperty("code", 200);
            out.add("comment", c);
            return out;
        }
        int size = Math.max(r.getInt("limitnum", 20), 1);
        int from = Math.max(r.getInt("endkey", 0), 0);
        JsonArray data = new JsonArray();
        JsonArray hot = new JsonArray();
        int hotnum = r.getInt("hotnum", 0);
        List<JsonObject> byDing = new ArrayList<>(list);
        byDing.sort((a, b) -> b.get("ding").getAsInt() - a.get("ding").getAsInt());
        for (int i = 0; i < hotnum && i < byDing.size() && from == 0; i++) {
            hot.add(byDing.get(i));
        }
        for (int i = from; i < list.size() && i < from + size; i++) {
            data.add(list.get(i));
        }
        JsonObject out = envelope(data);
        out.add("hotsdata", hot);
        out.addProperty("startkey", String.valueOf(from));
        out.addProperty("endkey", String.valueOf(from + data.size()));
        out.addProperty("totalrev", list.size());
        int ding = 0;
        for (JsonObject c : list) {
            ding += c.get("ding").getAsInt();
        }
        out.addProperty("totalding", ding);
        return out;
    }
}
