/*
 * A cancelable confirmation dialog for deleting the account. The yes button dismisses it and then
 * calls OnConfirmCallback if one was given; the no button, back and an outside tap only close it.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.altarel.base.R;

public class DeleteAccountDialog {

    private static final String TAG = "DeleteAccountDialog";

    private Dialog dialog;

    public DeleteAccountDialog() {
    }

    public void showDialog(final Context context, final OnConfirmCallback callback) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        dialog = new Dialog(context, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_account_delete);
        final Window window = dialog.getWindow();
        dialog.show();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        window.findViewById(R.id.yes).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirmed();
            }
        });

        // No callback runs on cancel, so the caller hears only about a confirm.
        window.findViewById(R.id.no).setOnClickListener(v -> dialog.dismiss());
    }

    public interface OnConfirmCallback {
        void onConfirmed();
    }
}
