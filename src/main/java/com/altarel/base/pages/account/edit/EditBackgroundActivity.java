/*
 * Shows the user's current profile background and starts a pick-then-crop flow for a new one. The
 * pick button opens AlbumsActivity. onActivityResult treats request 4105 as carrying a picked
 * image path and forwards it to CropBackgroundActivity. A RESULT_OK under 4120 from the crop
 * screen makes this activity finish with RESULT_OK for its caller, which used request 4119.
 */
package com.altarel.base.pages.account.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.album.AlbumsActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.utils.ImgLoader;

public class EditBackgroundActivity extends BaseActivity implements View.OnClickListener {
    private ImageView bgImage;

    public static void start(Activity from) {
        Intent intent = new Intent(from, EditBackgroundActivity.class);
        from.startActivityForResult(intent, 4119);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_background);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initialize() {
        View titleBack = findViewById(R.id.title_back);
        titleBack.setOnClickListener(this);
        findViewById(R.id.pick_image).setOnClickListener(this);
        bgImage = findViewById(R.id.bg_image);
        // Any exception while reading the cached user, such as a null user or user.user, is
        // printed, and the image is left unset.
        try {
            ProfileCompose compose = AppMgr.getInstance().getUser();
            // Only the first background URL is loaded, and only when the list is non-null and
            // non-empty and that entry is non-empty.
            if (compose.user.bgImgUrls != null && !compose.user.bgImgUrls.isEmpty() && !TextUtils.isEmpty(compose.user.bgImgUrls.get(0)))
                ImgLoader.getInstance().loadImageView(this, compose.user.bgImgUrls.get(0), bgImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.pick_image) {
            AlbumsActivity.startForResult(this, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick or crop, are ignored and the
        // screen stays open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4105) {
                // The picked path arrives under Intent.EXTRA_RETURN_RESULT.
                CropBackgroundActivity.start(this, data.getStringExtra(Intent.EXTRA_RETURN_RESULT));
            } else if (requestCode == 4120) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
