/*
 * Lets the user brush-erase or restore parts of an image on a WellEraseView3, optionally swap in a
 * background-removed version, and save the result before moving on to NftEditAdjustActivity.
 * onCreate needs a non-empty path extra; without one the screen finishes before any view is set
 * up. The background-removal action either loads existing crop and alpha variants of the file or
 * computes one with ImageBgRemover on ThreadPool. While it runs, aiFixContainer's tag is 1 and
 * saving is blocked. eraseRestore's tag is set to 1 before a radio change made by code so that
 * onCheckedChanged skips it. Saving writes the final bitmap off the UI thread and then opens the
 * adjust screen, whose RESULT_OK closes this one too.
 */
package com.altarel.base.pages.mask.pages;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.PixelCopy;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.ViewSwitcher;

import com.altarel.base.R;
import com.altarel.base.net.nft.NftResLoader;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pages.mask.utils.ImageBgRemover;
import com.altarel.base.pages.mask.utils.NftMaterialUtils;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.pages.wallets.dialogs.NftEditResetDialog;
import com.altarel.base.pojo.nft.WalletNft;
import com.altarel.base.utils.BitmapUtils;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.utils.ThreadPool;
import com.altarel.base.widgets.DotView;
import com.altarel.base.widgets.WellEraseView3;

import java.io.File;

public class NftEditBrushActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = NftEditBrushActivity.class.getSimpleName();
    /**
     * Prefixes passed to NftMaterialUtils.getOriginalFileWithPrefix to find the original, cropped
     * and alpha variants stored next to the edited file.
     */
    private static final String PREFIX_ORG = "origin";
    private static final String PREFIX_CROP = "crop";
    private static final String PREFIX_ALPHA = "alpha";

    /**
     * Request code used by both start methods, so callers can recognise this screen's result in
     * onActivityResult.
     */
    public static final int REQ_CODE = 4132;
    public static final String ALTER = "_alter";
    public static final String ALPHA = "alpha";
    public static final String CROP = "crop";
    public static final String ORIGIN = "origin";

    private WalletNft nft;
    private SeekBar seekBar;
    private DotView erasePointView;
    private WellEraseView3 eraseView;
    private RadioGroup eraseRestore;
    private ViewSwitcher viewSwitcher;
    private LinearLayout aiFixContainer;
    private ImageView aiFixIcon;
    private String walletAddress;
    private ImageView aiFixedHead;
    private ImageView aiFixedBody;
    private File currentMaterialFile;
    private ImageView aiAnimImage;
    private String path;
    private FrameLayout magnifierFrame;
    private ImageView magnifierImage;

    public static void start(Activity from, WalletNft nft, String walletAddress) {
        // The editor opens the path extra, here the nft's downloaded origin image.
        from.startActivityForResult(new Intent(from, NftEditBrushActivity.class)
                        .putExtra("path", NftResLoader.getNftOriginFile(from, nft))
                        .putExtra("nft", nft)
                        .putExtra("walletAddress", walletAddress),
                REQ_CODE
        );
    }

    /**
     * Passes only the path extra, so nft and walletAddress stay unset; onCreate reads nothing but
     * path.
     */
    public static void start(Activity activity, String path) {
        activity.startActivityForResult(new Intent(activity, NftEditBrushActivity.class)
                        .putExtra("path", path),
                REQ_CODE
        );
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        // When NftEditAdjustActivity returns RESULT_OK, this screen also closes with RESULT_OK so
        // its caller sees success.
        if (res == RESULT_OK && req == NftEditAdjustActivity.REQ_CODE) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nft_edit_erase2);

        // The path is the file the erase view edits and the base from which the crop, alpha and
        // saved variant paths are derived.
        path = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        currentMaterialFile = new File(path);
        initialize();
    }

    /**
     * Main-looper handler, so the PixelCopy callback sets the magnifier bitmap on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void initialize() {
        seekBar = findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(this);

        viewSwitcher = findViewById(R.id.view_switcher);

        aiFixContainer = findViewById(R.id.ai_fix_container);
        aiFixIcon = findViewById(R.id.ai_fix_icon);
        aiFixedHead = findViewById(R.id.ai_fixed_head);
        aiFixedBody = findViewById(R.id.ai_fixed_body);

        eraseView = findViewById(R.id.erase_image);
        erasePointView = findViewById(R.id.brush_size_view);
        eraseRestore = findViewById(R.id.radio_erase_restore);
        // Tag 0 means a radio change came from the user; 1 marks a change made by code that
        // onCheckedChanged must skip.
        eraseRestore.setTag(0);
        eraseRestore.setOnCheckedChangeListener(this);
        aiAnimImage = findViewById(R.id.erase_ai_anim_image);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) aiAnimImage.getLayoutParams();
        // The scan animation image is made as tall as the screen is wide.
        params.height = SysUtils.getScreenWidth();
        aiAnimImage.setLayoutParams(params);

        magnifierFrame = findViewById(R.id.magnifier_frame);
        magnifierImage = findViewById(R.id.magnifier_image);

        findViewById(R.id.nft_edit_close).setOnClickListener(this);
        findViewById(R.id.nft_edit_save).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
        findViewById(R.id.undo).setOnClickListener(this);
        aiFixContainer.setOnClickListener(this);
        // Tag 0 means idle and 1 means background removal is running; onClick and
        // aiRemoveBackground cast this tag to int, so it must be set before any click.
        aiFixContainer.setTag(0);
        aiFixedHead.setOnClickListener(this);
        aiFixedBody.setOnClickListener(this);
        eraseView.setFilePath(currentMaterialFile.getAbsolutePath());
        eraseView.setStatusCallback(new WellEraseView3.OnEraseStatusChangedCallback() {
            @Override
            public void shouldShowMag(int x, int y) {
                // The close button is hidden while the magnifier shows and brought back in
                // shouldHideMag.
                findViewById(R.id.nft_edit_close).setVisibility(View.GONE);
                if (magnifierFrame.getVisibility() != View.VISIBLE) {
                    magnifierFrame.setVisibility(View.VISIBLE);
                }
                int left = x - 100;
                if (left < 0) {
                    left = 0;
                } else if (left + 200 > SysUtils.getScreenWidth()) {
                    left = SysUtils.getScreenWidth() - 200;
                }
                int top = y - 100;
                if (top < 0) {
                    top = 0;
                } else if (top + 200 > eraseView.getHeight()) {
                    top = eraseView.getHeight() - 200;
                }
                Bitmap window = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                Rect srcRect = new Rect(left, top, left + 200, top + 200);//截取源图的矩形
                PixelCopy.request(getWindow(), srcRect, window, result -> {
                    if (result == PixelCopy.SUCCESS) {
                        magnifierImage.setImageBitmap(window);
                    }
                }, handler);
            }

            @Override
            public void shouldHideMag() {
                findViewById(R.id.nft_edit_close).setVisibility(View.VISIBLE);
                if (magnifierFrame.getVisibility() != View.GONE) {
                    magnifierFrame.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUndoRedoListChanged(int undoSize, int redoSize) {
                // The marker is cleared once the undo list is empty, so it cannot swallow a later
                // user tap.
                if (undoSize <= 0) {
                    eraseRestore.setTag(0);
                }
            }

            // When the erase view changes mode by itself, the matching radio is checked: child 0
            // when revoke is true, child 1 otherwise. Tag 1 is set first so onCheckedChanged does
            // not send the mode straight back to the erase view.
            @Override
            public void onRevokeModeChanged(boolean revoke) {
                RadioButton target = (RadioButton) eraseRestore.getChildAt(revoke ? 0 : 1);
                if (!target.isChecked()) {
                    eraseRestore.setTag(1);
                    target.setChecked(true);
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nft_edit_close) {
            resetAndClose();
        } else if (id == R.id.nft_edit_save) {
            // Save is ignored while background removal is in progress; the dimmed save button
            // shows this state.
            if ((int) aiFixContainer.getTag() == 1) {
                return;
            }
            doSave();
        } else if (id == R.id.ai_fix_container) {
            aiRemoveBackground();
        } else if (id == R.id.reset) {
            NftEditResetDialog nftEditResetDialog = new NftEditResetDialog();
            // Reset runs only through the dialog's confirm callback.
            nftEditResetDialog.showDialog(this, this::doReset);
        } else if (id == R.id.undo) {
            eraseView.undo();
        } else if (id == R.id.ai_fixed_head) {
            aiFixedHead.setImageResource(R.drawable.icon_ai_head_c);
            aiFixedBody.setImageResource(R.drawable.icon_ai_body_n);
            // The head and body toggles swap their icons and load the crop or alpha variant as the
            // new editing source. BitmapFactory.decodeFile returns null if that file cannot be
            // decoded.
            File originalFileWithPrefix = NftMaterialUtils.getOriginalFileWithPrefix(currentMaterialFile.getAbsolutePath(), PREFIX_CROP);
            Bitmap bitmap = BitmapFactory.decodeFile(originalFileWithPrefix.getAbsolutePath());
            eraseView.resetSourceBitmap(bitmap);
        } else if (id == R.id.ai_fixed_body) {
            aiFixedHead.setImageResource(R.drawable.icon_ai_head_n);
            aiFixedBody.setImageResource(R.drawable.icon_ai_body_c);
            File originalFileWithPrefix = NftMaterialUtils.getOriginalFileWithPrefix(currentMaterialFile.getAbsolutePath(), PREFIX_ALPHA);
            Bitmap bitmap = BitmapFactory.decodeFile(originalFileWithPrefix.getAbsolutePath());
            eraseView.resetSourceBitmap(bitmap);
        }
    }

    /**
     * Both variants must exist for the quick path in aiRemoveBackground; if either is missing,
     * removal is computed again.
     */
    private boolean hasAlterFiles() {
        File cropFile = NftMaterialUtils.getOriginalFileWithPrefix(path, PREFIX_CROP);
        File alphaFile = NftMaterialUtils.getOriginalFileWithPrefix(path, PREFIX_ALPHA);
        Log.d(TAG, "cropFile " + cropFile.getAbsolutePath() + "\n alphaFile " + alphaFile.getAbsolutePath());
        return cropFile.exists() && alphaFile.exists();
    }

    /**
     * Ignores repeat taps while busy. Otherwise it dims save, marks busy and starts the scan
     * animation. The cached path waits 200 ms, loads the crop variant, and advances the view
     * switcher to the head/body toggles; busy is cleared 500 ms later. The computed path runs
     * ImageBgRemover on a worker thread and posts the result back to the UI thread. It hides the
     * switcher entirely, so no head/body toggles are offered for a computed result.
     */
    private void aiRemoveBackground() {
        if ((int) aiFixContainer.getTag() == 1) {
            return;
        }
        findViewById(R.id.nft_edit_save).setAlpha(0.5f);
        aiFixContainer.setTag(1);
        changeAiFixIconAnimation(true);
        if (hasAlterFiles()) {//直接切换即可
            eraseView.postDelayed(() -> {
                changeAiFixIconAnimation(false);
                File file = NftMaterialUtils.getOriginalFileWithPrefix(path, PREFIX_CROP);
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                eraseView.resetSourceBitmap(bitmap);
                viewSwitcher.showNext();
                aiFixContainer.postDelayed(() -> {
                    aiFixContainer.setTag(0);
                    findViewById(R.id.nft_edit_save).setAlpha(1f);
                }, 500);
            }, 200);
        } else {
            ThreadPool.getInstance().execute(() -> {
                Bitmap outBitmap = new ImageBgRemover().removeBackground(BitmapFactory.decodeFile(eraseView.getFilePath()));
                // Skips the UI update once the activity is finishing, since the worker can outlive
                // the screen.
                if (!isFinishing()) {
                    eraseView.post(() -> {
                        eraseView.resetSourceBitmap(outBitmap);
                        changeAiFixIconAnimation(false);
                        ((ViewSwitcher) findViewById(R.id.view_switcher)).setVisibility(View.GONE);
                        aiFixContainer.setTag(0);
                        findViewById(R.id.nft_edit_save).setAlpha(1f);
                    });
                }
            });
        }
    }

    /**
     * Shows the title bar when true and hides it when false.
     */
    private void changeNormalViewsDisplay(boolean doSave) {
        findViewById(R.id.title_container).setVisibility(doSave ? View.VISIBLE : View.GONE);
    }

    private void resetAndClose() {
        // Cancelling returns RESULT_CANCELED and writes nothing.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The final bitmap is built and written off the UI thread to the saved-variant path derived
     * from the field path; the local path shadows that field. The adjust screen then opens on the
     * UI thread with the written file.
     */
    private void doSave() {
        ThreadPool.getInstance().execute(() -> {
            Bitmap bitmap = eraseView.getFinalBitmap();
            String path = NftMaterialUtils.getAlterOrgFilePath(this.path);
            BitmapUtils.bitmap2File(bitmap, path);
            if (!isFinishing()) {
                runOnUiThread(() -> NftEditAdjustActivity.start(NftEditBrushActivity.this, path));
            }
        });
    }

    /**
     * Checking the first radio goes through onCheckedChanged, which resets the brush mode when the
     * tag is 0. Next the original file is reloaded and the switcher is shown again. It is stepped
     * back if needed so the background-removal button is the visible child.
     */
    private void doReset() {
        ((RadioButton) eraseRestore.getChildAt(0)).setChecked(true);
        eraseView.setFilePath(currentMaterialFile.getAbsolutePath());
        ViewSwitcher viewSwitcher = findViewById(R.id.view_switcher);
        viewSwitcher.setVisibility(View.VISIBLE);
        if (viewSwitcher.getCurrentView().getId() != aiFixContainer.getId()) {
            viewSwitcher.showPrevious();
        }
    }

    /**
     * Writes the current result to a timestamped temp PNG and shows the title bar; onDestroy
     * deletes such temp files.
     */
    public void onEraseSave() {
        Log.d(TAG, "onEraseSave");
        BitmapUtils.bitmap2File(eraseView.getFinalBitmap(), StickerFsConfig.getTempFile("tmp_" + System.currentTimeMillis() + ".png").getAbsolutePath());
        changeNormalViewsDisplay(true);
    }

    @Override
    protected void onDestroy() {
        // Temp files are cleared on a worker thread so destroy does not wait on file I/O.
        ThreadPool.getInstance().execute(() -> {
            StickerFsConfig.clearAllTempFiles();
        });
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the close button's click, so it cancels exactly as the close button
        // does; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            findViewById(R.id.nft_edit_close).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the preview dot follows the slider live; the brush size reaches the erase view when
        // tracking stops.
        erasePointView.update(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        erasePointView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d(TAG, "onEraseSeekStop " + seekBar.getProgress());
        erasePointView.setVisibility(View.GONE);
        eraseView.setBrushSize(seekBar.getProgress());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A tag of 1 marks a change made by code, so the tag is cleared and the event dropped. The
        // erase view's mode is already set in that case.
        if ((int) group.getTag() == 1) {
            group.setTag(0);
            return;
        }
        // The erase id selects erase mode and any other id selects restore; the thumb drawable
        // changes to match.
        eraseView.setErase(checkedId == R.id.erase);
        seekBar.setThumb(getResources().getDrawable(checkedId == R.id.erase ? R.drawable.erase_seekbar_thumb_erase : R.drawable.erase_seekbar_thumb_restore));
    }

    private void changeAiFixIconAnimation(boolean start) {
        // Start shows the scan overlay and a spinning loading icon; stop clears the animation and
        // restores the normal icon before hiding the overlay.
        if (start) {
            ImgLoader.getInstance().loadImageView(this, R.drawable.img_ai_scan, aiAnimImage);
            aiAnimImage.setVisibility(View.VISIBLE);
            aiFixIcon.setImageResource(R.drawable.icon_sticker_loading_circle);
            aiFixIcon.startAnimation(getLoadingAnimation());
        } else {
            aiFixIcon.clearAnimation();
            aiFixIcon.setImageResource(R.drawable.icon_ai_fix);
            aiAnimImage.setVisibility(View.GONE);
        }
    }

    public static Animation getLoadingAnimation() {
        // Turns a full 360 degrees about the view's centre every 500 ms, repeating until cleared;
        // the linear interpolator keeps the speed even.
        Animation animation = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(RotateAnimation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
