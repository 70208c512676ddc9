/*
 * Shows a bottom sheet asking whether to quit editing. Cancel only dismisses it. Quit dismisses it
 * and then calls onQuit when a callback was given. Swiping the sheet hidden also dismisses it
 * without calling the callback, so that acts like cancel.
 */
package com.altarel.base.pages.wallets.dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altarel.base.R;

public class NftEditCloseSheet {

    public interface OnQuitCallback {
        void onQuit();
    }

    public void show(Activity activity, OnQuitCallback callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.sheet_nft_edit_close, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.sheetDialogTheme);
        bottomSheetDialog.setContentView(view);
        // After setContentView the content view's parent is the sheet container, so this lookup
        // must come after that call.
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());

        view.findViewById(R.id.cancel).setOnClickListener(btn -> { bottomSheetDialog.dismiss(); });
        view.findViewById(R.id.quit).setOnClickListener(btn -> { bottomSheetDialog.dismiss(); if(callback!=null) callback.onQuit();});


        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int newState) {
                // On hide the dialog is dismissed and the behavior is set back to collapsed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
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
}
