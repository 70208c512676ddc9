/*
 * Gives every item of a RecyclerView laid out by a GridLayoutManager a top offset of heightInPx;
 * with any other layout manager, items get no offset.
 */
package com.altarel.base.pages.mask.mask;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NftMaskItemDecoration extends RecyclerView.ItemDecoration {
    private int heightInPx;
    private int spanCount;

    public NftMaskItemDecoration(int heightInPx, int spanCount) {
        this.heightInPx = heightInPx;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int childAdapterPosition = parent.getChildAdapterPosition(view);

            // The first row gets the gap too, so with heightInPx 8 each cell, row 0 included, sits
            // 8px below whatever is above it.
            outRect.top = heightInPx;
        }
    }
}
