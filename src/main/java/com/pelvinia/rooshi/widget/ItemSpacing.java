/*
 * Adds a fixed gap between RecyclerView items in linear and grid layouts, with no gap at the outer
 * edges. getItemOffsets picks the branch from the parent's layout manager, and any other layout
 * manager gets no offsets.
 */
package com.pelvinia.rooshi.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpacing extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public ItemSpacing(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Grid is tested first because GridLayoutManager is a subclass of LinearLayoutManager and
        // would otherwise take the linear branch.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            getGridOffsets(outRect, position, (GridLayoutManager) parent.getLayoutManager());
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            getLinearOffsets(outRect, position, (LinearLayoutManager) parent.getLayoutManager());
        }
    }

    private void getGridOffsets(Rect outRect, int position, GridLayoutManager layoutManager) {
        // integer division, stored as float
        float right = mSpace * (layoutManager.getSpanCount() - 1) / layoutManager.getSpanCount();
        float left = mSpace * (position % layoutManager.getSpanCount()) / layoutManager.getSpanCount();
        float bottom = right - left;
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // Only the first line of cells, positions 0 to spanCount-1, gets no leading gap.
            if (position > (layoutManager.getSpanCount() - 1)) outRect.top = Math.round(mSpace);
            if ((position % layoutManager.getSpanCount()) == 0) {
                outRect.right = Math.round(bottom);
            } else if ((position % layoutManager.getSpanCount()) == (layoutManager.getSpanCount() - 1)) {
                outRect.left = Math.round(right);
            } else {
                outRect.left = Math.round(left);
                outRect.right = Math.round(bottom);
            }
        } else if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
            if (position > (layoutManager.getSpanCount() - 1)) outRect.left = Math.round(mSpace);
            if ((position % layoutManager.getSpanCount()) == 0) {
                outRect.bottom = Math.round(bottom);
            } else if ((position % layoutManager.getSpanCount()) == (layoutManager.getSpanCount() - 1)) {
                outRect.top = Math.round(right);
            } else {
                outRect.top = Math.round(left);
                outRect.bottom = Math.round(bottom);
            }
        }
    }

    private void getLinearOffsets(Rect outRect, int position, LinearLayoutManager layoutManager) {
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // Every item except the first gets the gap before it, so the list has no gap at either
            // end.
            if (position > 0) outRect.top = mSpace;
        } else if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
            if (position > 0) outRect.left = mSpace;
        }
    }
}
