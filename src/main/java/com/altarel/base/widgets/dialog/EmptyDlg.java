package com.altarel.base.widgets.dialog;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * A dialog with no content that shows and closes at once: the activity window loses and regains
 * focus, which makes views that react to window focus (a WebView) pick up again.
 */
public class EmptyDlg extends Dialog {

    public EmptyDlg(FragmentActivity activity) {
        super(activity);
        if (!activity.isFinishing()) {
            show();
            dismiss();
        }
    }
}
