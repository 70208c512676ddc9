/*
 * Shows a cancelable delete prompt. The reset button closes it and then calls onDelete, while
 * cancel, back or an outside touch only close it.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.altarel.base.R;

public class NftMaskDeleteDialog {
    private static final String TAG = "NftMaskDeleteDialog";

    public interface OnDeleteCallback {
        void onDelete();
    }

    public void showDialog(Context context, OnDeleteCallback callback) {

        // The finishing check applies only when the context is an Activity; any other context goes
        // straight to building the dialog.
        if (context instanceof Activity && ((Activity)context).isFinishing()) return;

        Dialog dialog = new Dialog(context, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_nft_mask_delete);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        window.findViewById(R.id.reset).setOnClickListener(view -> {
            dialog.dismiss();
            if (callback != null) callback.onDelete();

        });

        window.findViewById(R.id.cancel).setOnClickListener(view -> dialog.dismiss());
    }
}
