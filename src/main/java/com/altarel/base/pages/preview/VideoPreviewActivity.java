/*
 * Declares a preview screen that only runs the base onCreate and supplies no presenter; it sets no
 * layout and reads no extras.
 */
package com.altarel.base.pages.preview;

import android.os.Bundle;

import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;

public class VideoPreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
