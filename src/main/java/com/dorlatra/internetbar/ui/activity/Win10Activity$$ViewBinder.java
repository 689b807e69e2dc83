/*
 * Connects Win10Activity's annotated fields and click handlers to the views of its inflated
 * layout. bind looks up each required view by id in the source and casts it into the matching
 * field on the target. For iv_start, tv_yunbean, iv_ie and rl_search it also attaches a debouncing
 * listener that forwards a tap to click, clickYunbean, clickIe or clickSearch. unbind clears the
 * same nine fields.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lornelia.cloudpcsdk.R;

/**
 * The fields are assigned directly, so they must stay visible from this package in Win10Activity
 * and in any subclass bound through T.
 */
public class Win10Activity$$ViewBinder<T extends Win10Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is absent from the layout, so
        // every view listed here must exist. The text names both the field and the method tied to
        // the view.
        view = finder.findRequiredView(source, R.id.iv_start, "field 'iv_start' and method 'click'");
        target.iv_start = finder.castView(view, R.id.iv_start, "field 'iv_start'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a rapid double
        // tap runs click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });

        view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottom_bar'");
        target.bottom_bar = finder.castView(view, R.id.bottom_bar, "field 'bottom_bar'");

        view = finder.findRequiredView(source, R.id.tv_yunbean, "field 'tv_yunbean' and method 'clickYunbean'");
        target.tv_yunbean = finder.castView(view, R.id.tv_yunbean, "field 'tv_yunbean'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickYunbean();
            }
        });

        view = finder.findRequiredView(source, R.id.iv_ie, "field 'iv_ie' and method 'clickIe'");
        target.iv_ie = finder.castView(view, R.id.iv_ie, "field 'iv_ie'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIe();
            }
        });

        view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
        target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");

        view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'clickSearch'");
        target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch();
            }
        });

        view = finder.findRequiredView(source, R.id.ed_search, "field 'ed_search'");
        target.ed_search = finder.castView(view, R.id.ed_search, "field 'ed_search'");
        // viewpager and ll_dot get no listener here; the activity adds its page-change listener in
        // initView.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");

        view = finder.findRequiredView(source, R.id.ll_dot, "field 'll_dot'");
        target.ll_dot = finder.castView(view, R.id.ll_dot, "field 'll_dot'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field releases the views so the target stops holding a layout it no longer
        // uses.
        target.iv_start = null;
        target.bottom_bar = null;
        target.tv_yunbean = null;
        target.iv_ie = null;
        target.iv_search = null;
        target.rl_search = null;
        target.ed_search = null;
        target.viewpager = null;
        target.ll_dot = null;
    }
}
