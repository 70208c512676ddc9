/*
 * Shows a cancelable purchase prompt that states the Note price. Purchase closes it and then calls
 * onPurchaseClicked, and cancel only closes it.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.utils.SysUtils;

public class NoteSendDialog {
    private static final String TAG = "CancelConfirmDialog";

    private Dialog dialog;

    public interface OnPurchaseCallback {
        void onPurchaseClicked();
    }

    public void showDialog(Activity activity, String price, String btnText, OnPurchaseCallback callback) {

        if (activity.isFinishing()) return;

        dialog = new Dialog(activity, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_note_send);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = SysUtils.getScreenWidth() - SysUtils.dip2px(48);

        window.setAttributes(lp);
        dialog.show();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView priceDesc = window.findViewById(R.id.price_desc);

        // price is inserted as given with no formatting, so a price of 5 reads "1 Note cost 5
        // $Spark".
        priceDesc.setText("1 Note cost " + price + " $Spark");

        window.findViewById(R.id.purchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is closed before the callback runs, and a null callback is skipped.
                if (callback != null) callback.onPurchaseClicked();
            }
        });

        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back press and outside touch close the dialog the same way, without calling
                // back.
                dialog.dismiss();
            }
        });
    }

}
