/*
 * Declares nothing beyond an empty constructor and an empty init hook, so BaseAdapter's abstract
 * methods are all left to subclasses.
 */
package com.gx.dfttsdk.news.core.common.adapter;

import android.widget.BaseAdapter;

/**
 * Base of the SDK's list adapters over items of type T, with an extra value of type Q (the list or
 * grid they fill); subclasses set themselves up in {@link #init()}.
 */
public abstract class AbsBaseAdapter<T, Q> extends BaseAdapter {

    protected AbsBaseAdapter() {
    }

    /** Called by the subclass constructors once their fields are set. */
    protected void init() {
    }
}
