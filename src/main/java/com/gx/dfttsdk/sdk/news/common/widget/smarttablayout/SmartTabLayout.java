/*
 * Extends the library's tab strip so that this class builds each tab itself, as a centered title
 * inside a padded box. It keeps the pager it is given, which lets it count and rebuild the tabs.
 * After the pager is set, after a selection through b(int, int) and after every rebuild, it sends
 * each tab through both skin listeners. The selected field changes only in b(int, int).
 * refreshSkin marks that tab as selected before the listeners restyle it.
 */
package com.gx.dfttsdk.sdk.news.common.widget.smarttablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gx.dfttsdk.sdk.news.R;

import java.util.List;

/**
 * The channel tab strip over the news pager: the served SmartTabLayout with the SDK's tab cells (a
 * text {@code custom_text} in a box {@code rl}), listeners that restyle each tab on skin changes,
 * and changes of single tab titles.
 */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    /** Restyles a tab cell (position, cell). */
    public interface d {
        /**
         * Gets the tab's position and the cell built by createCell.
         */
        void a(int position, View titleCell);
    }

    /** A tab was clicked (position). */
    public interface e {
        void a(int nextPage);
    }

    /** A tab was clicked. */
    public interface TabClickCallback {
        void onTabClick(int position);
    }

    /** Restyles a tab cell. */
    public interface SkinChangeCallback {
        void onTabSkinChange(int position, View tabView);
    }

    /**
     * Only one listener of each type is kept; a later set replaces the earlier one.
     */
    private d skinListener;
    private SkinChangeCallback skinCallback;
    /**
     * Null until setUpdateThemeContext is called. Cells are then built from the container's
     * context.
     */
    private Context themeContext;
    private ViewPager viewPager;
    /**
     * Index of the tab drawn as selected. It starts at 0.
     */
    private int selected;

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor installs the provider, so every tab the library builds goes through
        // createCell.
        setCustomTabView(new TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, android.support.v4.view.PagerAdapter adapter) {
                return createCell(container.getContext(), adapter.getPageTitle(position));
            }
        });
    }

    private View createCell(Context context, CharSequence title) {
        // Only cells built after setUpdateThemeContext pick up that theme, so call it before
        // setViewPager.
        RelativeLayout box = new RelativeLayout(themeContext != null ? themeContext : context);
        box.setId(R.id.rl);
        // 12 dp of side padding in pixels, truncated: at density 2 this is 24 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        box.setPadding(pad, 0, pad, 0);
        TextView text = new TextView(box.getContext());
        text.setId(R.id.custom_text);
        text.setGravity(Gravity.CENTER);
        text.setText(title);
        // The text wraps its width and fills the cell's height. CENTER_IN_PARENT together with
        // gravity CENTER centers the title both ways.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        box.addView(text, lp);
        return box;
    }

    /** The context (with the SDK's theme) tab cells are styled from. */
    public void setUpdateThemeContext(Context context) {
        // Affects only cells built afterwards. Call rebuild-triggering methods or setViewPager to
        // apply it.
        this.themeContext = context;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // The pager is stored before super builds the tabs, so tabCount and rebuild can use it
        // later.
        this.viewPager = viewPager;
        super.setViewPager(viewPager);
        // Runs after super has built the tabs, so the listeners style them at once.
        refreshSkin();
    }

    public void setOnTabClickListener(final e listener) {
        // A null listener clears the library's click listener. Any other listener is wrapped so it
        // gets the clicked position.
        super.setOnTabClickListener(listener == null ? null : new OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                listener.a(position);
            }
        });
    }

    public void setOnTabClickListener(final TabClickCallback listener) {
        super.setOnTabClickListener(listener == null ? null : new OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                listener.onTabClick(position);
            }
        });
    }

    public void setOnSkinChangeListener(d listener) {
        // This listener and SkinChangeCallback are kept apart, and both are called.
        this.skinListener = listener;
    }

    public void setOnSkinChangeListener(SkinChangeCallback listener) {
        this.skinCallback = listener;
    }

    private int tabCount() {
        // Zero when no pager or adapter is set, so refreshSkin and a(int, String) then do nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    /** Restyles every tab through the skin listeners. */
    public void refreshSkin() {
        // The tab count is read from the adapter on every pass.
        for (int i = 0; i < tabCount(); i++) {
            View tab = getTabAt(i);
            // Positions with no tab view are skipped.
            if (tab == null) {
                continue;
            }
            // The selected state is set first so that the listeners can read isSelected() while
            // restyling.
            tab.setSelected(i == selected);
            // The d listener runs before SkinChangeCallback for each tab.
            if (skinListener != null) {
                skinListener.a(i, tab);
            }
            if (skinCallback != null) {
                skinCallback.onTabSkinChange(i, tab);
            }
        }
    }

    /** Same as {@link #refreshSkin()}. */
    public void a() {
        refreshSkin();
    }

    /** Sets the title of the tab at the position. */
    public void a(int position, String title) {
        // A position at or past the tab count changes nothing.
        View tab = position < tabCount() ? getTabAt(position) : null;
        // Only cells that contain a custom_text view, as createCell builds them, are changed.
        TextView text = tab == null ? null : (TextView) tab.findViewById(R.id.custom_text);
        if (text != null) {
            text.setText(title);
        }
    }

    /** A tab was added to the pager's adapter: the tabs are rebuilt from it. */
    public void a(String tabKey, String tabTitle) {
        // The arguments are not read. The tabs are rebuilt from the pager's adapter, so the
        // adapter must already hold the change.
        rebuild();
    }

    public void a(List<String> tabTitles) {
        rebuild();
    }

    /** A tab was removed from the pager's adapter: the tabs are rebuilt from it. */
    public void b(String tabKey, String tabTitle) {
        rebuild();
    }

    public void b(List<String> tabTitles) {
        rebuild();
    }

    /** Marks the tab selected (the old selection given for symmetry) and restyles the tabs. */
    public void b(int oldPosition, int newPosition) {
        // oldPosition is not read. Only the new index is stored, and then every tab is restyled.
        selected = newPosition;
        refreshSkin();
    }

    /**
     * Calling super.setViewPager again makes the library rebuild the strip from the adapter. Going
     * to super directly leaves the stored pager as it is. Nothing happens before a pager is set.
     */
    private void rebuild() {
        if (viewPager != null) {
            super.setViewPager(viewPager);
            refreshSkin();
        }
    }
}
