// Replaces uCrop 2.2.0's BitmapCropCallback (the only uCrop on Maven Central): the app was written against a
// later uCrop whose callback also gives the crop's offset; uCrop 2.2.0's own crop task still calls the short form.
package com.yalantis.ucrop.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface BitmapCropCallback {

    void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    /** The form uCrop 2.2.0's BitmapCropTask calls; it carries no offset. */
    default void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
        onBitmapCropped(resultUri, 0, 0, imageWidth, imageHeight);
    }

    void onCropFailure(@NonNull Throwable t);
}
