/*
 * Shows a cancelable one-button notice from the dialog_note_rejected layout. The yes button, back
 * press and outside touch all just close it, and nothing is reported back to the caller.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.altarel.base.R;
import com.altarel.base.utils.SysUtils;

public class NoteRejectedDialog {
    private static final String TAG = "CancelConfirmDialog";

    private Dialog dialog;

    public void showDialog(Activity activity) {

        if (activity.isFinishing()) return;

        dialog = new Dialog(activity, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_note_rejected);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = SysUtils.getScreenWidth() - SysUtils.dip2px(48);

        window.setAttributes(lp);
        dialog.show();

        // Setting the cancel flags after show still applies them to the open dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        window.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
