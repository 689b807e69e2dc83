/*
 * Fills the discover screen from a JSON response: the "AdList" array becomes the fragment's advert
 * list and banner images, and the "VideoList" array is appended to its video list before its
 * adapter is refreshed. The banner click listener created here later reads the same advert list by
 * position, so both lists must stay in the same order. Start, cancel and failure callbacks do
 * nothing.
 */
package com.dorlatra.internetbar.task;

import com.dorlatra.internetbar.bean.Advert;
import com.dorlatra.internetbar.bean.Video;
import com.dorlatra.internetbar.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DiscoverDataCallback implements NetworkUtils.DataCallback<String> {
    final DiscoverFragment fragment;

    DiscoverDataCallback(DiscoverFragment target) {
        this.fragment = target;
    }

    @Override
    public void onCancel(String str) {
    }

    @Override
    public void onFailure(NetworkUtils.NetworkFialEnum netfailure, String type, String msg) {
    }

    @Override
    public void onStart(String str) {
    }

    @Override
    public void onSuccess(String result, String type) {
        // A malformed response or a non-object array entry throws JSONException, which ends
        // parsing silently and keeps any entries already added.
        try {
            if (result != null) {
                List<String> imageUrlList;
                JSONObject jsonObject = new JSONObject(result);
                JSONArray arrayAdAll = jsonObject.optJSONArray("AdList");
                if (arrayAdAll != null) {
                    // Adverts are replaced on each response, whereas videos below are appended to
                    // the existing list without clearing it.
                    this.fragment.adverts = new ArrayList<>();
                    imageUrlList = new ArrayList<>();
                    for (int i = 0; i < arrayAdAll.length(); i++) {
                        JSONObject object = arrayAdAll.getJSONObject(i);
                        // optString yields an empty string for a missing key, so image URLs and
                        // adverts stay index-aligned.
                        imageUrlList.add(object.optString("ImgUrl"));
                        this.fragment.adverts.add(new Advert(object.optString("Name"), object.optString("ImgUrl"), object.optString("DetailUrl")));
                    }
                    // An "AdList" that is present but empty leaves the banner untouched while
                    // still clearing the advert list.
                    if (imageUrlList.size() > 0) {
                        this.fragment.banner.setImages(imageUrlList);
                        this.fragment.banner.setOnBannerClickListener(new BannerClickListener(this));
                        this.fragment.banner.start();
                    }
                }
                JSONArray arrayVideo = jsonObject.optJSONArray("VideoList");
                if (arrayVideo != null) {
                    for (int i = 0; i < arrayVideo.length(); i++) {
                        JSONObject objectV = arrayVideo.getJSONObject(i);
                        this.fragment.videos.add(new Video(objectV.optString("Title"), objectV.optString("ImgUrl"), objectV.optString("VideoUrl"), objectV.optString("VideoLength")));
                    }
                    if (this.fragment.videos != null && this.fragment.videos.size() > 0) {
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (JSONException e) {
        }
    }
}
