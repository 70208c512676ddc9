package com.altarel.base.widgets.dialog;

import android.app.Activity;
import android.view.View;

import com.altarel.base.pages.base.ActivityDialogHelperKt;
import com.altarel.base.pages.base.StateViewConfig;
import com.altarel.base.widgets.stateView.StateView;

import java.lang.ref.WeakReference;

/**
 * Shows the dialog-style loading state over an activity (the StateView that showGlobalLoading puts
 * in the decor view) and hides it again from any thread.
 */
public class DialogLoadingUtil {
    private static WeakReference<StateView> loadingView;

    public static void showDialogLoading(Activity activity) {
        StateView view = ActivityDialogHelperKt.showGlobalLoading(activity, StateViewConfig.NET_DIALOG_LOADING);
        loadingView = view == null ? null : new WeakReference<>(view);
    }

    public static void dismissDialogLoading() {
        StateView view = loadingView == null ? null : loadingView.get();
        if (view != null) {
            view.post(() -> view.setVisibility(View.GONE));
        }
    }
}
