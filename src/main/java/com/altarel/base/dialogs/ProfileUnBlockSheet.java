/*
 * Shows a bottom sheet with a single unblock button built from sheet_profile_unblock. Tapping it
 * closes the sheet and calls unBlock on the optional callback, and dragging the sheet fully down
 * closes it with no callback.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altarel.base.R;

public class ProfileUnBlockSheet {

    public void show(Activity activity, final OnUnblockCallback callback) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.sheet_profile_unblock, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.sheetDialogTheme);
        bottomSheetDialog.setContentView(layout);
        // Only valid after setContentView, which wraps the layout in the dialog's sheet container
        // that owns the behavior.
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) layout.getParent());

        layout.findViewById(R.id.unblock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed before the callback runs. A null callback just closes it.
                bottomSheetDialog.dismiss();
                if (callback != null) {
                    callback.unBlock();
                }
            }
        });

        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A hidden sheet still has its dialog window open, so the dialog is dismissed and
                // the behavior is reset to collapsed.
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

    public interface OnUnblockCallback {

        void unBlock();
    }
}
