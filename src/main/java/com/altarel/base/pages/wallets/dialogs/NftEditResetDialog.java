/*
 * Shows a confirmation dialog for resetting an edit, which a back press or an outside tap can
 * cancel. Reset dismisses the dialog and then calls onReset when a callback was given, and cancel
 * only dismisses it. When the context is an Activity that is finishing, nothing is shown. Any
 * other context is always shown.
 */
package com.altarel.base.pages.wallets.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.altarel.base.R;

public class NftEditResetDialog {
    private static final String TAG = "NftEditResetDialog";

    public interface OnEditResetCallback {
        void onReset();
    }

    public void showDialog(Context context, OnEditResetCallback callback) {
        // Stays true for non-Activity contexts, because only an Activity can be checked for
        // finishing.
        boolean del = true;
        if (context instanceof Activity){
            if (((Activity) context).isFinishing()){
                del = false;
            }
        }

        if (del){
            Dialog dialog = new Dialog(context, R.style.dialog_normal);
            dialog.setContentView(R.layout.dialog_nft_edit_reset);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // The buttons are looked up through the dialog window after show, and no handle to the
            // dialog is returned.
            window.findViewById(R.id.reset).setOnClickListener(v -> {
                dialog.dismiss();
                if (callback != null) callback.onReset();
            });
            window.findViewById(R.id.cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

    }
}
