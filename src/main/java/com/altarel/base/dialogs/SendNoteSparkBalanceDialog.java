/*
 * Shows a "Send Failed" notice for too few Sparks in a CancelConfirmDialog. The yes callback
 * closes it and navigates through ARouter to the route /task/taskCenterActivity, and the no
 * callback only closes it.
 */
package com.altarel.base.dialogs;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class SendNoteSparkBalanceDialog {

    public static void showDialog(Context context) {
        CancelConfirmDialog dialog = new CancelConfirmDialog();
        dialog.showDialog(context, "Send Failed", "Insufficient balance, get some Sparks", "Confirm", "Cancel", false, new CancelConfirmDialog.YesNoCallback() {
            @Override
            public void onYes() {
                dialog.dismiss();
                ARouter.getInstance().build("/task/taskCenterActivity").navigation();
            }

            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
    }
}
