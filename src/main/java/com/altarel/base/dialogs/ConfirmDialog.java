/*
 * A single-button information dialog on an Activity, with a title, content and button label set by
 * the caller; the button only dismisses it. The dialog is 48dp narrower than the screen and also
 * closes on back or an outside tap.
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

public class ConfirmDialog {

    private static final String TAG = "CancelConfirmDialog";

    private Dialog dialog;

    public ConfirmDialog() {
    }

    public void showDialog(final Activity activity,
                           final String title,
                           final String content, String yesTitle) {
        // activity must be non-null; a finishing one gets no dialog.
        if (activity.isFinishing()) {
            return;
        }

        dialog = new Dialog(activity, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_confirm);

        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window width is the screen width minus 48dp, applied before show().
        lp.width = SysUtils.getScreenWidth() - SysUtils.dip2px(48.0F);
        window.setAttributes(lp);
        dialog.show();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = window.findViewById(R.id.title);
        TextView tvContent = window.findViewById(R.id.content);
        TextView yes = window.findViewById(R.id.yes);

        tvTitle.setText(title);
        tvContent.setText(content);
        yes.setText(yesTitle);

        // No callback is offered, so callers cannot learn when the dialog closes.
        window.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


}
