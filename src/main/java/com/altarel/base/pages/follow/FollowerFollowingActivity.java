/*
 * Hosts two swipeable pages, following at index 0 and followers at index 1, for the user id from
 * the start intent. A radio group serves as the tabs, with a separate indicator view beneath them.
 * Tab checks, page selection and the initial choice all go through setCurrent, which keeps the
 * pager and the radio group in step in both directions. While the pager scrolls, a page callback
 * moves and resizes the indicator using pixel bounds computed once in DotTransformHolder. That
 * callback is registered in initialize and removed in onDestroy.
 */
package com.altarel.base.pages.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pages.base.adapter.ViewPager2Adapter;
import com.altarel.base.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowerFollowingActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    private ViewPager2 viewPager2;
    private ViewPager2Adapter adapter;
    private List<Fragment> fragments;
    private ViewPager2.OnPageChangeCallback pageCallback;
    private RadioGroup tabGroup;
    private View tabIndicator;

    private String userId;

    /**
     * Pixel geometry for the tab indicator, filled once by initValues from the screen width.
     * leftEdge sits a fixed distance left of the screen centre, rightEdge a fixed distance right
     * of leftEdge, and maxDistance is the gap between them that the indicator travels; every field
     * stays 0 until initValues runs.
     */
    public static class DotTransformHolder {
        public int screenWidth = 0;
        public int minWidth = 0;
        public int maxWidth = 0;
        public int leftEdge = 0;
        public int rightEdge = 0;
        public int maxDistance = 0;

        public void initValues() {
            this.screenWidth = SysUtils.getScreenWidth();
            this.minWidth = SysUtils.dip2px(80.f);
            this.maxWidth = SysUtils.dip2px(150.f);
            this.leftEdge = (this.screenWidth / 2 - SysUtils.dip2px(100.f));
            this.rightEdge = this.leftEdge + SysUtils.dip2px(120.f);
            this.maxDistance = this.rightEdge - this.leftEdge;
        }
    }

    private DotTransformHolder holder;

    private boolean showFollowing = true;

    /**
     * The extra keys here must match those read in onCreate; defaultShowFollowing picks the page
     * shown first.
     */
    public static void start(Context context, boolean defaultShowFollowing, String userId) {
        context.startActivity(new Intent(context, FollowerFollowingActivity.class)
                .putExtra("defaultShowFollowing", defaultShowFollowing).putExtra("userId", userId));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follower_following);
        userId = getIntent().getStringExtra("userId");
        // Defaults to true, so a missing extra opens the following page.
        showFollowing = getIntent().getBooleanExtra("defaultShowFollowing", true);
        initialize();
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter of its own; the requests are made by the page fragments.
        return null;
    }

    private void initialize() {
        holder = new DotTransformHolder();
        holder.initValues();

        findViewById(R.id.title_back).setOnClickListener(this);
        tabIndicator = findViewById(R.id.tab_indicator);
        tabGroup = findViewById(R.id.radio_group);
        viewPager2 = findViewById(R.id.view_pager2);

        tabGroup.setOnCheckedChangeListener(this);

        // move and stretch the tab indicator while the pager scrolls
        pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tabIndicator.getLayoutParams();
                float offsetPixels = positionOffsetPixels;
                // The scroll offset becomes a fraction of the screen width. For example, with
                // screenWidth 1080 and positionOffsetPixels 270, quotient is 0.25, so the
                // indicator sits 0.25 * maxDistance right of leftEdge, and compress is 0.25, so
                // its width is minWidth + 0.25 * maxWidth. The width peaks at quotient 0.5 and
                // falls back to minWidth at both ends.
                float quotient = (offsetPixels / holder.screenWidth);
                int realDistance = (int) (quotient * holder.maxDistance);
                params.leftMargin = holder.leftEdge + realDistance;
                float compress = quotient > 0.5 ? (1 - quotient) : quotient;
                int realWidth = holder.minWidth + (int) (compress * holder.maxWidth);
                params.width = realWidth;
                // On the second page there is no later page to scroll toward, so the indicator is
                // pinned at rightEdge instead of the offset-based spot.
                if (position == 1) {
                    params.leftMargin = holder.leftEdge + holder.maxDistance;
                }
                tabIndicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setCurrent(position);
            }
        };
        // This order fixes the index mapping used by setCurrent and onCheckedChanged: 0 is
        // following and 1 is followers.
        fragments = new ArrayList<>();
        fragments.add(FollowingFragment.newInstance(userId));
        fragments.add(FollowerFragment.newInstance(userId));
        adapter = new ViewPager2Adapter(this, fragments);
        viewPager2.setAdapter(adapter);
        viewPager2.registerOnPageChangeCallback(pageCallback);

        // default select
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tabIndicator.getLayoutParams();
        params.leftMargin = holder.leftEdge;
        tabIndicator.setLayoutParams(params);

        setCurrent(showFollowing ? 0 : 1);
    }


    @Override
    protected void onDestroy() {
        viewPager2.unregisterOnPageChangeCallback(pageCallback);

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_following) {
            setCurrent(0);
        } else if (checkedId == R.id.radio_follower) {
            setCurrent(1);
        }
    }

    /**
     * Both setCurrentItem and setChecked fire listeners that call back into setCurrent, through
     * onPageSelected and onCheckedChanged. The guards turn that second pass into a no-op and stop
     * the loop.
     */
    private void setCurrent(int index) {
        if (viewPager2.getCurrentItem() != index) {
            viewPager2.setCurrentItem(index, true);
        }
        if (index == 0) {
            if (tabGroup.getCheckedRadioButtonId() != R.id.radio_following)
                ((RadioButton) tabGroup.findViewById(R.id.radio_following)).setChecked(true);
        }
        if (index == 1) {
            if (tabGroup.getCheckedRadioButtonId() != R.id.radio_follower)
                ((RadioButton) tabGroup.findViewById(R.id.radio_follower)).setChecked(true);
        }
    }
}
