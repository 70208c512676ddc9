// Stand-in for uCrop's UCropFragmentCallback (2.2.0, the served version, has none): what UCropFragment tells its host.
package com.yalantis.ucrop;

public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
