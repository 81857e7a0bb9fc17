/*
 * Gives every grid item with an adapter position an equal inset on all four sides, so neighbouring
 * items are separated by twice the inset.
 */
package com.raldator.countdowntolife_android.util.photo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * <pre>
 *     desc   : 网格布局分割
 * </pre>
 */

public class GridInsetDecoration extends RecyclerView.ItemDecoration {

    public int offset;

    public GridInsetDecoration() {
        // The 1.5dp gap is converted to pixels once, at construction.
        offset = SizeUtils.dp2px(1.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the RecyclerView to use GridLayoutManager layout params. A view with
        // no adapter position gets zero inset.
        int position = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        boolean isHeader = position == RecyclerView.NO_POSITION;
        int retOffset = isHeader ? 0 : offset;
        outRect.set(retOffset, retOffset, retOffset, retOffset);
    }

}
