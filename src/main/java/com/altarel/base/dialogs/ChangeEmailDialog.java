/*
 * Shows a masked value read from preferences and asks yes or no, dismissing before either callback
 * runs; back or an outside tap closes it with no callback.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.StrUtils;

public class ChangeEmailDialog {
    private static final String TAG = "ChangeEmailDialog";

    private Dialog dialog;

    public ChangeEmailDialog() {
    }

    public interface YesNoCallback {
        void onYes();

        void onNo();
    }

    public void showDialog(final Context context, final YesNoCallback callback) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        dialog = new Dialog(context, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_change_email);
        final Window window = dialog.getWindow();

        dialog.show();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvContent = window.findViewById(R.id.content);
        // Reads the preference stored under key "a3", masks it with StrUtils.getMaskedEmail and
        // shows it after a fixed prefix.
        tvContent.setText("Currently the email adress is " + StrUtils.getMaskedEmail(PrefsUtils.getString("a3")));
        window.findViewById(R.id.yes).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onYes();
            }
        });

        window.findViewById(R.id.no).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onNo();
            }
        });

    }

}
