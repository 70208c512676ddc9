/*
 * Horizontal RecyclerView test with five placeholder items, each one fifth of the screen wide, in
 * which any item can be scrolled to the center. A FixLinearSnapHelper snaps to an item after a
 * fling and a CenterLinearLayoutManager lays the items out. An item decoration pads both ends of
 * the list so that the first and last items can reach the middle. Tapping an item smooth-scrolls
 * to its position.
 */
package com.altarel.base.pages.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.CenterLinearLayoutManager;
import com.altarel.base.widgets.FixLinearSnapHelper;

import java.util.List;

public class TestCenterReyclerActivity extends BaseActivity{
    public static void start(Context context) {
        Intent intent = new Intent(context, TestCenterReyclerActivity.class);
        context.startActivity(intent);
    }

    private RecyclerView recyclerView;
    private TestCenterReycyclerAdapter adapter;
    private FixLinearSnapHelper snapHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_center_recycler);
        recyclerView = findViewById(R.id.recycler);

        snapHelper = new FixLinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        List<Object> listData = SysUtils.getTestObjs(5);
        // The same width goes to the adapter and into the end padding, so the two must stay in
        // step. Example: a 1080 px screen gives 216 px items.
        int itemWidth = SysUtils.getScreenWidth()/5;
        adapter = new TestCenterReycyclerAdapter(listData, itemWidth);
        recyclerView.setLayoutManager(new CenterLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Half of the space left beside one centered item. With a 1080 px screen and 216
                // px items this is (1080 - 216) / 2 = 432 px, which lets item 0 start exactly
                // centered.
                int leftRightOffset = (SysUtils.getScreenWidth() - itemWidth)/2;
                int pos = parent.getChildAdapterPosition(view);
                int lastPos = parent.getAdapter().getItemCount()-1;

                if (pos == 0) { // first pos
                    outRect.left = leftRightOffset;

                } else {
                    // Offsets are assigned on every call because decorations are applied to
                    // recycled views. A list with a single item gets both left and right padding,
                    // since position 0 is then also the last position.
                    outRect.left = 0;
                }

                if (pos == lastPos) { // last pos
                    outRect.right = leftRightOffset;

                } else {
                    outRect.right = 0;
                }

            }
        });
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickCallback(new TestCenterReycyclerAdapter.OnItemClickCallback() {
            @Override
            public void onItemClicked(int position) {
                // RecyclerView hands this scroll to the CenterLinearLayoutManager set above.
                recyclerView.smoothScrollToPosition(position);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
