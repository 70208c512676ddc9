/*
 * Lets the user adjust a picture in an NftEditView and then turns the result into a new mask on
 * the server. start opens the screen for a result and passes the picture path, which onCreate
 * reads and hands to the view. Saving renders the adjusted bitmap on a ThreadPool thread and
 * writes it as a PNG, then asks the presenter, on the main thread, to upload and register it.
 * onAddMaterialResult starts a materials sync and closes the screen with RESULT_OK only on
 * success. Close and the back key both finish the screen without setting a result.
 */
package com.altarel.base.pages.mask.pages;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.altarel.base.R;
import com.altarel.base.net.nft.NftMaterialsSyncer;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.mask.widgets.NftEditView;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.utils.BitmapUtils;
import com.altarel.base.utils.ThreadPool;

import java.io.File;

/**
 * Adjust the NFT mask image and upload the result.
 */
public class NftEditAdjustActivity extends BaseActivity<NftEditAdjustContract.Presenter> implements View.OnClickListener, NftEditAdjustContract.IView {
    /**
     * Request code that callers match in onActivityResult; the result is RESULT_OK only after a
     * successful add.
     */
    public static final int REQ_CODE =  0x1025;
    private static final String TAG = "NftEditAdjustActivity";
    /**
     * image path to edit
     */
    private String path;

    /**
     * The adjust image view.
     */
    private NftEditView workImage;

    /**
     * The border frame of the edit area
     */
    private View borderFrame;

    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, NftEditAdjustActivity.class);
        // The "path" extra key must match the key read in onCreate.
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, REQ_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nft_edit_crop);
        path = getIntent().getStringExtra("path");
        initialize();
    }

    private void initialize() {
        workImage =  findViewById(R.id.work_image);
        borderFrame =  findViewById(R.id.border_frame);
        findViewById(R.id.nft_edit_close).setOnClickListener(this);
        findViewById(R.id.nft_edit_save).setOnClickListener(this);
        workImage.initialize(path, borderFrame, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nft_edit_close) {
            finish();
        } else if (id == R.id.nft_edit_save) {
            doSave();
        }
    }

    private void doSave() {
        // Rendering and file writing run off the main thread, and every view call made from here
        // is posted back with runOnUiThread.
        ThreadPool.getInstance().execute(() -> {
            Bitmap resultBp = workImage.getResultImage();
            if (resultBp == null || resultBp.isRecycled()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRedSnack("Failed to save image.");
                    }
                });
                return;
            }
            // The file is named with the current time in milliseconds plus ".png", so saves made
            // in different milliseconds get distinct files.
            File dstFile = StickerFsConfig.getNftCropsFile(System.currentTimeMillis() + ".png");
            BitmapUtils.bitmap2File(resultBp, dstFile.getAbsolutePath());
            // Temp files are cleared only after the PNG is written, and only on the path where a
            // usable bitmap was produced.
            StickerFsConfig.clearAllTempFiles();
            runOnUiThread(() -> {
                // The activity may have been closed while the background work ran; in that case no
                // upload starts.
                if (!isFinishing()) {
                    uploadResultFile(dstFile.getAbsolutePath());
                }
            });
        });
    }

    private void uploadResultFile(String filePath) {
        showProgressDialog("");
        // Wallet, contract and token id are sent as empty strings, so only the file path carries
        // data.
        mPresenter.addMaterial(filePath, "", "", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the close button's handler so that both exits behave alike;
            // returning true stops the default back handling.
            findViewById(R.id.nft_edit_close).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public NftEditAdjustContract.Presenter createPresenter() {
        return new NftEditAdjustContract.Presenter(this);
    }

    @Override
    public void onAddMaterialResult(boolean success, Object o, String err) {
        // The progress dialog shown in uploadResultFile is dismissed on both outcomes. On failure
        // the screen stays open and shows the error, so saving can be tried again.
        dismissProgress();
        if (!success) {
            showRedSnack(err);
            return;
        }
        NftMaterialsSyncer.startSyncNftMaterials();
        setResult(Activity.RESULT_OK);
        finish();
    }
}
