/*
 * Full-screen dialog holding a ViewPager of guide pages. A GestureDetector watches the pager's
 * touches and turns single taps into performClick, whose listener moves to the next page or, on
 * the last page, closes the dialog, while swipes still reach the pager.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelia.base.dialog.BaseDialog;
import com.lornelia.gamestream.core.adapter.GameStreamGuideVpAdapter;

/**
 * The stream screen's usage guide: its pages side by side; a tap on the last page closes it.
 */
public class GameStreamGuideDialog extends BaseDialog {

    public GameStreamGuideDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ViewPager pager = new ViewPager(getContext());
        final GameStreamGuideVpAdapter adapter = new GameStreamGuideVpAdapter();
        pager.setAdapter(adapter);
        pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three pages, taps on pages 0 and 1 advance and a tap on page 2 dismisses;
                // an empty adapter gives -1 here, so the first tap dismisses.
                if (pager.getCurrentItem() < adapter.getCount() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    dismiss();
                }
            }
        });
        final GestureDetector tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return pager.performClick();
            }
        });
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tapDetector.onTouchEvent(event);
                // Returning false leaves the event to the pager, so swiping between pages keeps
                // working.
                return false;
            }
        });
        setContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
