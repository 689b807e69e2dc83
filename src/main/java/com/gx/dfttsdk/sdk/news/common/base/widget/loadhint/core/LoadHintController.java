/*
 * A LoadService that always passes true as newProgress and adds no behaviour of its own.
 */
package com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The {@link LoadService} {@link LoadHintConfig#register} makes for a target.
 */
public class LoadHintController extends LoadService {

    public LoadHintController(Context context, ViewGroup contentParent, View content, int index) {
        super(context, contentParent, content, index, true);
    }
}
