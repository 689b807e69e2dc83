/*
 * Adds horizontal spacing by adapter position: even positions get space on their right and odd
 * ones on their left. In a two-column layout, space 10 therefore leaves 20 pixels between columns
 * and none at the outer edges.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recyclerView间距
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int space;
    public SpaceItemDecoration(int space){
        this.space=space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition=parent.getChildAdapterPosition(view);
        if (itemPosition%2==0){
            outRect.right=space;
        }else{
            outRect.left=space;
        }
    }
}
