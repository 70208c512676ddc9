/*
 * Shows a bottom sheet with an artist's avatar, name and wallet address, plus a button that copies
 * that address to the clipboard. Each call to show builds a new dialog and binds the given
 * artist's fields into it; nothing is kept on the instance between calls.
 */
package com.altarel.base.pages.stickers.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altarel.base.R;
import com.altarel.base.pages.stickers.pojo.StickerArtist;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;

/**
 * sticker reward sheet
 */
public class SRewardSheet{
    public void show(AppCompatActivity activity, StickerArtist artist){
        View view = LayoutInflater.from(activity).inflate(R.layout.sheet_sticker_reward, null);
        BottomSheetDialog  bottomSheetDialog = new BottomSheetDialog(activity, R.style.sheetDialogTheme);
        Window window = bottomSheetDialog.getWindow();
        bottomSheetDialog.setContentView(view);
        // The behavior comes from the parent that setContentView wraps the inflated view in, so
        // this has to run after setContentView.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swiping the sheet fully away only hides it; dismissing here closes the dialog as
                // well.
                if(newState == BottomSheetBehavior.STATE_HIDDEN){
                    bottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Back and a tap outside the sheet also close it.
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();

        ImageView avatar = window.findViewById(R.id.avatar);
        TextView name = window.findViewById(R.id.name);
        TextView addressNet = window.findViewById(R.id.address_net);
        TextView address = window.findViewById(R.id.address);
        ImageView copy = window.findViewById(R.id.address_copy);

        ImgLoader.getInstance().loadImageView(activity, artist.artistIcon, avatar);
        name.setText(artist.artistName);
        address.setText(artist.walletAddress);
        // The icon copies the same walletAddress shown above, then confirms with a short toast.
        copy.setOnClickListener(v -> {
            SysUtils.copyToClipboard(activity, artist.walletAddress);
            Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show();
        });
    }
}
