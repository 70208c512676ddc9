/*
 * Shows an AppNotice in a plain cancelable dialog with a title, a scrollable description, an
 * action button and a close button. The action button dismisses the dialog and passes the notice's
 * jump link to SchemaUtils.handleHomeLink with the same context.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pojo.AppNotice;
import com.altarel.base.utils.SchemaUtils;
import com.altarel.base.utils.SysUtils;

public class AppNoticeDialog {

    private static final String TAG = "AppNoticeDialog";

    public AppNoticeDialog() {
    }

    public void showDialog(final Context context, final AppNotice notice) {
        // A finishing Activity gets no dialog; other Context types are not checked.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        final Dialog dialog = new Dialog(context, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_app_notice);
        dialog.show();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width less 48dp, applied to the window after show().
        lp.width = SysUtils.getScreenWidth() - SysUtils.dip2px(48.0F);
        window.setAttributes(lp);

        TextView title = window.findViewById(R.id.title);
        TextView desc = window.findViewById(R.id.desc);
        TextView yes = window.findViewById(R.id.yes);
        // The description is capped at a third of the screen height and scrolls within that
        // height.
        desc.setMaxHeight(SysUtils.getScreenHeight() / 3);
        desc.setMovementMethod(ScrollingMovementMethod.getInstance());
        title.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Turns the two-character sequence backslash-n into a real line break, so a literal "A\nB"
        // shows on two lines.
        String desTitle = notice.title.replace("\\n", "\n");
        String descStr = notice.description.replace("\\n", "\n");
        title.setText(desTitle);
        desc.setText(descStr);
        yes.setText(notice.button.title);
        yes.setOnClickListener(v -> {
            dialog.dismiss();
            SchemaUtils.handleHomeLink(context, notice.button.jump);
        });

        window.findViewById(R.id.no).setOnClickListener(v -> dialog.dismiss());
    }

}
