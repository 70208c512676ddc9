/*
 * Item decoration for a three-column grid. Every cell gets a small top gap, and the outer columns
 * get a wide margin on their outside edge and a narrow one inside, while middle cells are narrow
 * on both sides.
 */
package com.altarel.base.pages.common.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.utils.SysUtils;

/**
 * 我的页面
 */
public class ProfilePostItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        outRect.top = SysUtils.dip2px(2);

        // The column is position % 3. For example, position 5 gives 2, the right column, with 1 on
        // the left and 8 on the right, so each row adds up to 8+1+1+1+1+8 = 20 of horizontal
        // spacing.
        switch (position % 3) {
            case 0: //第一列左，最后一列右都需要 8dp
                outRect.left = SysUtils.dip2px(8);
                outRect.right = SysUtils.dip2px(1);
                break;
            case 1:
                outRect.left = SysUtils.dip2px(1);
                outRect.right = SysUtils.dip2px(1);
                break;
            default:
                outRect.left = SysUtils.dip2px(1);
                outRect.right = SysUtils.dip2px(8);
                break;
        }
    }
}
