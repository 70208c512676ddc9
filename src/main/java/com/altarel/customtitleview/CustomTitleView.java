package com.altarel.customtitleview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.muheda.customtitleview.R;

/**
 * Title bar: a back image on the left (finishes the hosting activity), the title in the middle and
 * a right area holding the title_right text, which setTitleRightLayout replaces with an ITitleView.
 */
public class CustomTitleView extends FrameLayout {
    private final ImageView leftImage;
    private final TextView titleText;
    private final ViewGroup rightLayout;
    private ITitleView titleRightLayout;
    private int scrollDistance;

    public CustomTitleView(Context context) {
        this(context, null);
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.custom_title_view, this);
        leftImage = findViewById(R.id.title_img_left);
        titleText = findViewById(R.id.title);
        rightLayout = findViewById(R.id.title_right_layout);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleView);
        titleText.setText(a.getString(R.styleable.CustomTitleView_title));
        a.recycle();
        leftImage.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public String getTitle() {
        return titleText.getText().toString();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setLeftImage(int resId) {
        leftImage.setImageResource(resId);
    }

    public void enableLeftShow(boolean show) {
        leftImage.setVisibility(show ? VISIBLE : GONE);
    }

    public void enableCenterShow(boolean show) {
        titleText.setVisibility(show ? VISIBLE : GONE);
    }

    public ITitleView getTitleRightLayout() {
        return titleRightLayout;
    }

    /**
     * Replaces whatever the right area holds (the title_right text at first).
     */
    public void setTitleRightLayout(ITitleView titleView) {
        titleRightLayout = titleView;
        rightLayout.removeAllViews();
        if (titleView != null) {
            View view = titleView.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            rightLayout.addView(view);
        }
    }

    /**
     * Fades the background and title in as content scrolls under the bar: fully shown once the
     * scrolled distance reaches the bar's height. dis is a change to add up when isDelta is true,
     * otherwise the whole scrolled distance.
     */
    public void changTitleAlphaWithDis(int dis, boolean isDelta) {
        scrollDistance = Math.max(0, isDelta ? scrollDistance + dis : dis);
        float alpha = getHeight() == 0 ? 1f : Math.min(1f, scrollDistance / (float) getHeight());
        Drawable background = getBackground();
        if (background != null) {
            background.mutate().setAlpha((int) (alpha * 255));
        }
        titleText.setAlpha(alpha);
    }
}
