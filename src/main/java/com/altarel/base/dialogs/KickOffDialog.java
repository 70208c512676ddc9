/*
 * Shows a fixed forced-logout notice that back press and outside touch cannot close. Its only
 * button closes the dialog and then runs the caller's callback. The latest dialog is kept in a
 * field so isShowing and dismiss can check or close it from outside.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.utils.SysUtils;

public class KickOffDialog {
    private static final String TAG = "CancelConfirmDialog";

    private Dialog dialog;

    public interface OnConfirmCallback{
        void onConfirmed();
    }

    public void showDialog(Activity activity, OnConfirmCallback callback) {

        if (activity.isFinishing()) return;

        dialog = new Dialog(activity, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_confirm);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = SysUtils.getScreenWidth() - SysUtils.dip2px(48);

        window.setAttributes(lp);
        dialog.show();

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView title = window.findViewById(R.id.title);
        TextView content = window.findViewById(R.id.content);
        TextView yes = window.findViewById(R.id.yes);

        title.setText("Logout Notification");
        content.setText("The account status is abnormal and has been forced to log out. \nPlease check the account security, or check whether the account is used in violation of regulations.");
        yes.setText("Confirm");

        window.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the callback runs, and a null callback just
                // closes it.
                if (callback != null) callback.onConfirmed();
            }
        });
    }

    public boolean isShowing() {
        // False until showDialog has built a dialog, including when it returned early for a
        // finishing activity.
        if (dialog != null) return dialog.isShowing();
        return false;
    }

    public void dismiss() {
        // Does nothing when no dialog was built or it is already closed.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
