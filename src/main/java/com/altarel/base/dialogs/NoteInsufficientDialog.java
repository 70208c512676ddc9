/*
 * Shows a cancelable two-button dialog: top up closes it and then calls onTopup, and cancel only
 * closes it.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.altarel.base.R;
import com.altarel.base.utils.SysUtils;

public class NoteInsufficientDialog {
    private static final String TAG = "CancelConfirmDialog";

    private Dialog dialog;

    public interface OnTopupCallback{
        void onTopup();
    }

    public void showDialog(Activity activity, OnTopupCallback callback) {

        // Nothing is shown for a finishing activity, and the dialog field keeps its previous
        // value.
        if (activity.isFinishing()) return;

        dialog = new Dialog(activity, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_note_insufficient);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width minus SysUtils.dip2px(48), the same sizing as the other
        // dialogs in this package.
        lp.width = SysUtils.getScreenWidth() - SysUtils.dip2px(48);

        window.setAttributes(lp);
        dialog.show();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        window.findViewById(R.id.top_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is already closed when the callback runs, and a null callback is
                // skipped.
                if (callback != null) callback.onTopup();
            }
        });

        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
