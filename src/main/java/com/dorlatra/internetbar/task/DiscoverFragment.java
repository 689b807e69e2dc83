/*
 * Builds the video list around an empty list and starts the video-study request, passing this
 * fragment to DiscoverDataCallback. The fields are package-visible, so that callback can reach
 * banner, videos, adverts and adapter when the answer arrives.
 */
package com.dorlatra.internetbar.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.Advert;
import com.dorlatra.internetbar.bean.Video;
import com.dorlatra.internetbar.ui.adapter.VideoAdapter;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.NetworkUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现: a banner of adverts over a list of game video guides, both from the video-study list.
 */
public class DiscoverFragment extends Fragment {
    Banner banner;
    /**
     * The adapter is built around this same list object.
     */
    List<Video> videos = new ArrayList<>();
    /**
     * Not set here; it stays null until something assigns it.
     */
    List<Advert> adverts;
    VideoAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        banner = (Banner) rootView.findViewById(R.id.discover_banner);
        RecyclerView list = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoAdapter(videos);
        list.setAdapter(adapter);
        // The request runs on every onCreateView, so each time the view is recreated, for example
        // when the fragment comes back from the back stack, the data is fetched again.
        NetworkUtils.request(getContext(), AppConfig.videoStudyListUrl, null, String.class, false, new DiscoverDataCallback(this));
        return rootView;
    }
}
