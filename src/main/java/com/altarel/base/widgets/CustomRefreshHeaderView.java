package com.altarel.base.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh header of CustomByRecyclerView: the first row of the list, whose height follows
 * the pull. Released past the refresh height it stays open with its spinner until refreshComplete.
 */
public class CustomRefreshHeaderView extends FrameLayout {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;

    private final int refreshHeight;
    private int state = STATE_NORMAL;
    private ValueAnimator animator;

    public CustomRefreshHeaderView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        refreshHeight = (int) (60 * density);
        int spinner = (int) (24 * density);
        addView(new ProgressBar(context), new LayoutParams(spinner, spinner, Gravity.CENTER));
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (state != STATE_REFRESHING) {
                state = getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL;
            }
        }
    }

    /**
     * Called when the finger lifts; true when this starts a refresh.
     */
    boolean releaseAction() {
        boolean refresh = state == STATE_RELEASE_TO_REFRESH;
        if (refresh) {
            state = STATE_REFRESHING;
        }
        smoothScrollTo(state == STATE_REFRESHING ? refreshHeight : 0);
        return refresh;
    }

    void setRefreshing() {
        state = STATE_REFRESHING;
        smoothScrollTo(refreshHeight);
    }

    void refreshComplete() {
        state = STATE_NORMAL;
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int height) {
        if (animator != null) {
            animator.cancel();
        }
        if (getVisibleHeight() == height) {
            return;
        }
        animator = ValueAnimator.ofInt(getVisibleHeight(), height).setDuration(300);
        animator.addUpdateListener(a -> setVisibleHeight((int) a.getAnimatedValue()));
        animator.start();
    }
}
