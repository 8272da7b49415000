/*
 * Adds a fixed gap below every RecyclerView item. The gap is read once, in pixels, from the
 * divider_height dimension; the decoration only reserves the space and draws nothing.
 */
package com.renriza.translator.adapter.tree;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renriza.translator.R;

/**
 * 每个子元素之间的间隔
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;

    public DividerItemDecoration(Context ctx) {
        Resources resources = ctx.getResources();
        dividerHeight = resources.getDimensionPixelSize(R.dimen.divider_height);
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call zeroes the rect, so only the bottom offset is set, and the last item gets
        // the gap as well.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = dividerHeight;
    }
}
