/*
 * Keeps at most one modal loading dialog in a static field, with a spinning image and optional
 * text. showDialog closes any dialog left by an earlier call, then builds and shows a new one.
 * updateMessage, isShowing and dismissDialog all act on whatever dialog the field currently holds.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.utils.AnimUtil;

public class RealProgressDialog {

    private static final String TAG = RealProgressDialog.class.getSimpleName();
    /**
     * The one shared slot; it is null after dismissDialog has closed a dialog.
     */
    private static Dialog dialog;

    public static void showDialog(final Context context, boolean cancelable, String msg) {
        // A finishing activity cannot host a new window, so the call does nothing. Contexts that
        // are not activities skip this check.
        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A dialog left by an earlier call is closed first; if its activity is gone, its window
        // went with it and dismiss throws, so only the reference is dropped.
        try {
            dismissDialog();
        } catch (IllegalArgumentException e) {
            dialog = null;
        }
        dialog = new Dialog(context, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_real_progress);
        Window window = dialog.getWindow();
        dialog.show();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        TextView tv_text = window.findViewById(R.id.text);
        ImageView loading = window.findViewById(R.id.loading);
        loading.startAnimation(AnimUtil.getLoadingAnimation());

        // A null or empty message keeps the text the layout already defines.
        if (!TextUtils.isEmpty(msg)) {
            tv_text.setText(msg);
        }
    }

    public static void updateMessage(String msg) {
        // Does nothing when no dialog is showing, so a late update after dismissal is harmless.
        if (dialog != null && dialog.isShowing()) {
            TextView tv_text = dialog.getWindow().findViewById(R.id.text);
            tv_text.setText(msg);
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissDialog() {
        // A dialog the user has cancelled is no longer showing, so it is skipped here and the
        // field keeps pointing to it until the next showDialog replaces it.
        if (dialog != null && dialog.isShowing()) {
            // 清除动画
            ImageView loading = dialog.getWindow().findViewById(R.id.loading);
            loading.clearAnimation();
            dialog.dismiss();
            dialog = null;
        }
    }

}
