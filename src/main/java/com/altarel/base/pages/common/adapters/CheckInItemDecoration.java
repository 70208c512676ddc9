/*
 * Item decoration for a grid of count columns that puts a gap before every cell except those in
 * the first column and first row, so the grid's outer edges stay flush.
 */
package com.altarel.base.pages.common.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.utils.SysUtils;

/**
 * 网格列表的装饰物：第一列、第一行之外留出间距
 */
public class CheckInItemDecoration extends RecyclerView.ItemDecoration {

    private int count, gap;

    public CheckInItemDecoration(int count, int gap) {
        this.count = count;
        this.gap = gap;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);


        // Example with count 4: position 5 is column 1 of row 1, so it gets both a left and a top
        // gap, while position 4 starts row 1 and gets only a top gap. A count of zero makes the
        // modulo throw.
        if (position % count == 0) { //第一列
            outRect.left = 0;
        } else {
            outRect.left = SysUtils.dip2px(gap);
        }


        if (position < count) { //第一行
            outRect.top = 0;
        } else {
            outRect.top = SysUtils.dip2px(gap);
        }
    }

}
