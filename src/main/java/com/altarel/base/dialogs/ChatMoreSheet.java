/*
 * A bottom-sheet menu of chat actions, reported as ACTION_ constants through
 * OnActionPickedCallback. The report, block and cancel rows each dismiss the sheet and then pass
 * their constant. When hasBlocked is true the block row reads as unblock, but its action value
 * stays ACTION_BLOCK either way.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altarel.base.R;

public class ChatMoreSheet {

    /**
     * These are the values passed to onAction; callers compare against these constants rather than
     * raw numbers.
     */
    public static final int ACTION_REPORT = 0;
    public static final int ACTION_BLOCK = 1;
    public static final int ACTION_SHARE = 2;
    public static final int ACTION_CANCEL = 3;

    public interface OnActionPickedCallback {
        void onAction(int action);
    }

    public ChatMoreSheet() {
    }

    public void show(final Activity activity,
                     final OnActionPickedCallback callback,
                     boolean hasBlocked) {

        // Inflated with no parent; setContentView below attaches it to the sheet container.
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.chat_profile_more, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.sheetDialogTheme);
        dialog.setContentView(dialogView);

        // This must follow setContentView, because only then is the view's parent the sheet
        // container that carries the BottomSheetBehavior.
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) dialogView.getParent());

        TextView textView = dialogView.findViewById(R.id.text_block);
        if (hasBlocked) {
            textView.setText(R.string.base_unblock);
        } else {
            textView.setText(R.string.base_block);
        }

        dialogView.findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (callback != null) {
                    callback.onAction(ACTION_REPORT);
                }
            }
        });

        dialogView.findViewById(R.id.block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (callback != null) {
                    callback.onAction(ACTION_BLOCK);
                }
            }
        });

        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onAction(ACTION_CANCEL);
                }
            }
        });

        // Swiping the sheet fully down dismisses the dialog without calling the callback, so
        // callers get no ACTION_CANCEL in that case; the behavior is then set back to collapsed.
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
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
