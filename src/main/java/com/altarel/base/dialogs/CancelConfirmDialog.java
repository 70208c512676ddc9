/*
 * Yes/no dialogs with a title, content and button labels set by the caller, reported through
 * YesNoCallback. showCustomDialog and the first showDialog differ only in layout, and both dismiss
 * before calling back. The second showDialog leaves the dialog open on either button, so the
 * caller closes it with dismiss(). The dialog field holds the most recent dialog, which isShowing
 * and dismiss act on.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.altarel.base.R;

public class CancelConfirmDialog {

    private static final String TAG = "CancelConfirmDialog";

    /**
     * Each show call replaces this, so earlier dialogs can no longer be reached through isShowing
     * or dismiss.
     */
    private Dialog dialog;

    public CancelConfirmDialog() {
    }

    public interface YesNoCallback {
        void onYes();

        void onNo();
    }

    public void showCustomDialog(final Context context, String title, String content,
                                 String yesTitle, String noTitle, final YesNoCallback callback) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new Dialog(context, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_custom_yes_no);

        final Window window = dialog.getWindow();

        dialog.show();

        dialog.setCancelable(true);
        // Back or an outside tap closes the dialog without calling onYes or onNo.
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = window.findViewById(R.id.title);
        TextView tvContent = window.findViewById(R.id.content);
        TextView yes = window.findViewById(R.id.yes);
        TextView no = window.findViewById(R.id.no);

        tvTitle.setText(title);
        tvContent.setText(content);
        yes.setText(yesTitle);
        no.setText(noTitle);

        // The listeners capture this local rather than the field, so a later show call that
        // replaces the field cannot make these buttons dismiss the newer dialog.
        final Dialog shown = dialog;
        yes.setOnClickListener(v -> {
            shown.dismiss();
            if (callback != null) {
                callback.onYes();
            }
        });

        no.setOnClickListener(v -> {
            shown.dismiss();
            if (callback != null) {
                callback.onNo();
            }
        });

    }

    public void showDialog(final Context context, String title, String content,
                           String yesTitle, String noTitle, final YesNoCallback callback) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        dialog = new Dialog(context, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_yes_no);

        final Window window = dialog.getWindow();

        dialog.show();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = window.findViewById(R.id.title);
        TextView tvContent = window.findViewById(R.id.content);
        TextView yes = window.findViewById(R.id.yes);
        TextView no = window.findViewById(R.id.no);

        tvTitle.setText(title);
        tvContent.setText(content);
        yes.setText(yesTitle);
        no.setText(noTitle);

        final Dialog shown = dialog;
        yes.setOnClickListener(v -> {
            shown.dismiss();
            if (callback != null) {
                callback.onYes();
            }
        });

        no.setOnClickListener(v -> {
            shown.dismiss();
            if (callback != null) {
                callback.onNo();
            }
        });

    }

    /**
     * cancelable controls both back and outside-tap dismissal. With false, only the caller's
     * dismiss() can close it, because the buttons below do not.
     */
    public void showDialog(final Context context, String title,
                           String content, String yesTitle, String noTitle,
                           boolean cancelable,
                           final YesNoCallback callback) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        dialog = new Dialog(context, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_yes_no);

        final Window window = dialog.getWindow();
        dialog.show();

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        TextView tvTitle = window.findViewById(R.id.title);
        TextView tvContent = window.findViewById(R.id.content);
        TextView yes = window.findViewById(R.id.yes);
        TextView no = window.findViewById(R.id.no);

        tvTitle.setText(title);
        tvContent.setText(content);
        yes.setText(yesTitle);
        no.setText(noTitle);

        // Neither button dismisses, so the dialog stays up and repeated taps can call onYes or
        // onNo more than once.
        yes.setOnClickListener(v -> {
            if (callback != null) {
                callback.onYes();
            }
        });

        no.setOnClickListener(v -> {
            if (callback != null) {
                callback.onNo();
            }
        });

    }

    /**
     * Reflects only the dialog from the most recent show call.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
