/*
 * Pops up a bottom sheet of actions for the user's own post (delete, share) and reports the chosen
 * one as an int code. Each show call inflates sheet_self_post_more into a new BottomSheetDialog. A
 * tap closes the sheet and then calls back, and dragging the sheet fully down closes it with no
 * callback.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altarel.base.R;

public class SelfPostMoreSheet {

    /**
     * These codes are only unique within this sheet; ProfileMoreSheet uses different values for
     * its actions.
     */
    public static final int ACTION_DELETE = 0;
    public static final int ACTION_SHARE = 1;

    public void show(Activity activity, final OnActionPickedCallback callback) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.sheet_self_post_more, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.sheetDialogTheme);
        bottomSheetDialog.setContentView(layout);
        // getParent is only valid after setContentView, which places the layout inside the sheet
        // container that carries the behavior.
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) layout.getParent());

        layout.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means the sheet goes away before the callback acts. A null
                // callback leaves the tap as a plain close.
                bottomSheetDialog.dismiss();
                if (callback != null) {
                    callback.onAction(ACTION_DELETE);
                }
            }
        });

        layout.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                if (callback != null) {
                    callback.onAction(ACTION_SHARE);
                }
            }
        });

        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A sheet dragged to hidden is off screen while its dialog window is still open.
                // The dialog is dismissed here, and the behavior is reset to collapsed.
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    bottomSheetDialog.dismiss();
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });


        bottomSheetDialog.show();
    }

    public interface OnActionPickedCallback {

        void onAction(int action);
    }
}
