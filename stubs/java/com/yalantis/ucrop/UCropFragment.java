// Stand-in for uCrop's UCropFragment (2.2.0, the served version, has none): an androidx Fragment around uCrop's UCropView;
// cropAndSaveImage writes the crop to the output Uri and reports to the host, which implements UCropFragmentCallback.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

public class UCropFragment extends Fragment {
    private UCropFragmentCallback callback;
    private GestureCropImageView cropImageView;

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callback = (UCropFragmentCallback) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        UCropView view = new UCropView(requireContext(), null);
        view.setBackgroundColor(args.getInt(UCrop.Options.BACKGROUND, Color.BLACK));
        view.getOverlayView().setFreestyleCropEnabled(args.getBoolean(UCrop.Options.FREE_STYLE));
        cropImageView = view.getCropImageView();
        // 0 keeps the image's own aspect ratio, and no size cap
        cropImageView.setTargetAspectRatio(args.getFloat(UCrop.RATIO));
        if (args.getInt(UCrop.MAX_X) > 0) cropImageView.setMaxResultImageSizeX(args.getInt(UCrop.MAX_X));
        if (args.getInt(UCrop.MAX_Y) > 0) cropImageView.setMaxResultImageSizeY(args.getInt(UCrop.MAX_Y));
        try {
            cropImageView.setImageUri(args.getParcelable(UCrop.INPUT), args.getParcelable(UCrop.OUTPUT));
        } catch (Exception e) {
            callback.onCropFinish(error(e));
        }
        return view;
    }

    /** Result code RESULT_OK with the output Uri as data, or UCrop.RESULT_ERROR with the Throwable as extra "error". */
    public void cropAndSaveImage() {
        callback.loadingProgress(true);
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                callback.loadingProgress(false);
                callback.onCropFinish(new UCropResult(Activity.RESULT_OK, new Intent().setData(resultUri)));
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                callback.loadingProgress(false);
                callback.onCropFinish(error(t));
            }
        });
    }

    private static UCropResult error(Throwable t) {
        return new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra("error", t));
    }
}
