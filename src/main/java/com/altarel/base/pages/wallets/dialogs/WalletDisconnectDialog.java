/*
 * Shows a dialog with the given wallet address and a confirm button. The window width is set to
 * the screen width minus a 48 dp margin before the dialog appears. Close only dismisses the
 * dialog. Confirm dismisses it and then calls onDisconnect when a callback was given. A back press
 * or an outside tap also dismisses it without calling the callback.
 */
package com.altarel.base.pages.wallets.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.utils.SysUtils;

public class WalletDisconnectDialog {

    public interface Callback {
        void onDisconnect();
    }

    public void show(Activity activity, String walletAddress, Callback callback) {
        Dialog dialog = new Dialog(activity, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_wallet_disconnect);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // SysUtils.dip2px(48) is split across both sides, so the dialog is narrower than the
        // screen however wide the screen is.
        params.width = SysUtils.getScreenWidth()-SysUtils.dip2px(48);
        // The attributes are applied before show, so the dialog first appears at this width.
        window.setAttributes(params);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ((TextView)window.findViewById(R.id.address)).setText(walletAddress);
        window.findViewById(R.id.close).setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Dismissal comes first, so the dialog is gone before the callback runs its disconnect
        // work.
        window.findViewById(R.id.yes).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onDisconnect();
        });
    }
}
