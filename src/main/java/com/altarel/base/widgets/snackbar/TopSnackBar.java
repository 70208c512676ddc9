package com.altarel.base.widgets.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * A Material Snackbar shown at the top of the screen, just below the status bar, fading in and
 * out. Its text view keeps the id snackbar_text.
 */
public class TopSnackBar {
    private final Snackbar snackbar;

    private TopSnackBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * duration is a Snackbar duration (LENGTH_SHORT is -1).
     */
    public static TopSnackBar make(View view, CharSequence text, int duration) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
        View bar = snackbar.getView();
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else if (lp instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) lp).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ((ViewGroup.MarginLayoutParams) lp).topMargin += id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        }
        // Set again so the snackbar takes these as its own margins.
        bar.setLayoutParams(lp);
        return new TopSnackBar(snackbar);
    }

    public View getView() {
        return snackbar.getView();
    }

    public void show() {
        snackbar.show();
    }
}
