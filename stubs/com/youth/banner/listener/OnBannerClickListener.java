/*
 * Stand-in for the youth banner library (com.youth.banner, 1.4 API), which no registry serves:
 * the click on a banner page, numbered from 1 as that library's old listener does.
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
