/*
 * Pops up a bottom sheet of profile actions (report, block, share) and reports the chosen one as
 * an int code. Each show call inflates sheet_profile_more into a new BottomSheetDialog. A tap
 * closes the sheet and then calls back, and dragging the sheet fully down closes it with no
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

public class ProfileMoreSheet {

    /**
     * These codes are only unique within this sheet. SelfPostMoreSheet uses 1 for share, while
     * here 1 means block.
     */
    public static final int ACTION_REPORT = 0;
    public static final int ACTION_BLOCK = 1;
    public static final int ACTION_SHARE = 2;

    public void show(Activity activity, final OnActionPickedCallback callback) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.sheet_profile_more, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.sheetDialogTheme);
        bottomSheetDialog.setContentView(layout);
        // The parent exists only after setContentView has placed the layout in the dialog's sheet
        // container, and that container is what carries the BottomSheetBehavior.
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) layout.getParent());

        layout.findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs, so it goes away even if the
                // callback opens another screen or throws.
                bottomSheetDialog.dismiss();
                // A null callback is allowed; the tap then only closes the sheet.
                if (callback != null) {
                    callback.onAction(ACTION_REPORT);
                }
            }
        });

        layout.findViewById(R.id.block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                if (callback != null) {
                    callback.onAction(ACTION_BLOCK);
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
                // Dragging to hidden moves the sheet off screen but leaves the dialog window open,
                // so it is dismissed here, and the behavior is put back to collapsed rather than
                // left hidden.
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
