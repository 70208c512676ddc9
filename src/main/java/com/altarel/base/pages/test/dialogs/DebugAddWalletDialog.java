/*
 * Shows a dialog in which a wallet address is typed by hand, then passes the trimmed address to
 * the caller's callback. Only a non-blank address closes the dialog and reaches the callback, and
 * the callback may be null.
 */
package com.altarel.base.pages.test.dialogs;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.utils.SysUtils;

public class DebugAddWalletDialog {
    public static void show(BaseActivity activity, OnConnectCallback callback) {
        Dialog dialog = new Dialog(activity, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_debug_addwallet);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The dialog spans the screen width minus 32dp. For example, on a 1080px screen at 3x
        // density this gives 1080 - 96 = 984px.
        wl.width = SysUtils.getScreenWidth() - SysUtils.dip2px(32);
        window.setAttributes(wl);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        EditText edit = window.findViewById(R.id.debug_edit);
        window.findViewById(R.id.debug_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so whitespace-only input counts as empty and is refused. In
                // that case the dialog stays open.
                String address = edit.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    activity.showRedSnack("Please input address");
                    return;
                }
                // The dialog is dismissed before the callback runs, so the callback never sees it
                // still showing.
                dialog.dismiss();
                if (callback != null) {
                    callback.onConnect(address);
                }
            }
        });
    }

    public interface OnConnectCallback {
        void onConnect(String address);
    }
}
