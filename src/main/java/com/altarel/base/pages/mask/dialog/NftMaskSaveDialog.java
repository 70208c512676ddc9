/*
 * Offers to save a given image file to the device album through a full-screen dialog pinned to the
 * bottom of the window. Tapping the save area adds the file through FileUtils, shows a short toast
 * and closes the dialog. Tapping the root view, touching outside or pressing back only closes it.
 */
package com.altarel.base.pages.mask.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.altarel.base.R;
import com.altarel.base.utils.FileUtils;
import com.altarel.base.utils.SysUtils;

import java.io.File;

public class NftMaskSaveDialog {
    public void show(final Activity activity, final File tmpFileTobeSaved){
        // No dialog is built once the activity is finishing, since its window is going away.
        if(activity.isFinishing())
            return;

        Dialog dialog = new Dialog(activity, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_mask_save);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = SysUtils.getScreenWidth();
        lp.height = SysUtils.getScreenHeight();
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        window.findViewById(R.id.dialog_root).setOnClickListener(v -> dialog.dismiss());
        window.findViewById(R.id.save_container).setOnClickListener(v -> {
            FileUtils.addPictureToAlbum(activity, tmpFileTobeSaved);
            Toast.makeText(activity, "Saved", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });

        dialog.show();
    }
}
