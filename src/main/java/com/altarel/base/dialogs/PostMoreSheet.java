/*
 * Shows a bottom sheet with report, block and share entries. Tapping one closes the sheet and
 * passes the matching ACTION_ constant to the caller's callback. Swiping the sheet away closes it
 * without any callback.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altarel.base.R;

public class PostMoreSheet {
    /**
     * Values passed to OnActionPickedCallback.onAction, one for each button in the sheet.
     */
    public static final int ACTION_REPORT = 0;
    public static final int ACTION_BLOCK  = 1;
    public static final int ACTION_SHARE  = 2;

    public interface OnActionPickedCallback{
        void onAction(int action);
    }

    public void show(Activity context, OnActionPickedCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.sheet_post_more, null);

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.sheetDialogTheme);
        bottomSheetDialog.setContentView(view);

        // Taken from the container that setContentView placed the view in, so it must come after
        // that call.
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());

        view.findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button closes the sheet before reporting its action, and a null callback
                // only closes it.
                bottomSheetDialog.dismiss();
                if (callback != null) callback.onAction(PostMoreSheet.ACTION_REPORT);
            }
        });

        view.findViewById(R.id.block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                if (callback != null) callback.onAction(PostMoreSheet.ACTION_BLOCK);
            }
        });

        view.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                if (callback != null) callback.onAction(PostMoreSheet.ACTION_SHARE);
            }
        });

        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The sheet reaches STATE_HIDDEN when dragged down. The dialog is then dismissed
                // and the behavior put back to collapsed.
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
