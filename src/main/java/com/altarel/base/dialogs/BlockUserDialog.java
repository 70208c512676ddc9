/*
 * Asks the user to confirm a block in a cancelable dialog. Only the confirm button calls
 * OnConfirmCallback, after dismissing; the cancel button, back and an outside tap close it with no
 * callback.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.altarel.base.R;

public class BlockUserDialog {

    private static final String TAG = "BlockUserDialog";

    public BlockUserDialog() {
    }

    public void showDialog(final Context context, final OnConfirmCallback callback) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        final Dialog dialog = new Dialog(context, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_block_user);
        dialog.show();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.findViewById(R.id.confirm).setOnClickListener(v -> {
            dialog.dismiss();

            // callback may be null, in which case confirm only closes the dialog.
            if (callback != null) {
                callback.onConfirmed();
            }
        });

        window.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
    }

    public interface OnConfirmCallback {
        void onConfirmed();
    }
}
