/*
 * Shows a bottom sheet built from the sheet_nft_copyright layout, with no listeners or callbacks
 * attached to its content. It closes when swiped fully down or through the dialog's own dismissal.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altarel.base.R;

public class ContractCopyRightSheet {

    public ContractCopyRightSheet() {
    }

    public void show(final Activity activity) {

        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.sheet_nft_copyright, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.sheetDialogTheme);
        dialog.setContentView(dialogView);

        // The parent lookup works only after setContentView, which places dialogView inside the
        // sheet container that holds the behavior.
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) dialogView.getParent());

        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // A fully hidden sheet dismisses the dialog, and the behavior is reset to
                // collapsed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        dialog.show();
    }



}
