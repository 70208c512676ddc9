/*
 * Shows a bottom sheet of face-verification tips. Tapping its tips button dismisses the sheet and
 * then calls onConfirmed. Swiping the sheet to hidden only dismisses it, so the callback is not
 * called.
 */
package com.altarel.android.kyc.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.altarel.android.kyc.R

class KycFaceTipsSheet {
    fun showSheet(activity: Context, callback: Callback) {
        val dialog: BottomSheetDialog

        val view: View = LayoutInflater.from(activity).inflate(R.layout.kyc_sheet_face_tips, null)
        dialog = BottomSheetDialog(activity, com.altarel.base.R.style.sheetDialogTheme)

        dialog.setContentView(view)

        // The inflated view's parent is the sheet container that the dialog creates in
        // setContentView. It is null before that call, so this must come after it.
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)

        // If the layout lacks this button, no listener is set and the sheet can only be closed by
        // swiping.
        view.findViewById<TextView>(R.id.kyc_face_tips_button)?.setOnClickListener {
            dialog.dismiss()
            callback.onConfirmed()
        }

        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheetView: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss()
                    // Moves the behavior out of STATE_HIDDEN after dismissing.
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        dialog.show()
    }

    interface Callback {
        fun onConfirmed()
    }
}
