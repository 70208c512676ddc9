/*
 * Hosts the shared editing screen that overlays text, stickers, NFT materials and a watermark on a
 * photo or video before saving or sharing. onCreate reads the intent extras, binds the views,
 * builds the PhotoEditorV2 and then calls the abstract hooks that let each subclass size the
 * container and supply its media view. Stickers are child views of stickerContainer, sized from
 * their source image and centred on it. Text and NFT choices come back through onActivityResult,
 * and EventBus events plus a broadcast receiver let other screens hide the chrome or close this
 * one. Every registration made in onCreate is undone in onDestroy.
 */
package com.altarel.base.pages.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.altarel.base.R;
import com.altarel.base.dialogs.RealProgressDialog;
import com.altarel.base.net.nft.NftMaterialsSyncer;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pages.camera.model.LensSubItem;
import com.altarel.base.pages.mask.mask.NftMaskListActivity;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.pages.stickers.sheet.SSheet;
import com.altarel.base.pojo.TextEditStatus;
import com.altarel.base.pojo.eventbus.OnReturnHomeEvent;
import com.altarel.base.pojo.eventbus.StickersMoveEvent;
import com.altarel.base.pojo.nft.NftMaterial;
import com.altarel.base.pojo.nft.WalletNft;
import com.altarel.base.utils.FileUtils;
import com.altarel.base.utils.GifUtils;
import com.altarel.base.utils.ImageUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.utils.ThreadPool;
import com.altarel.base.widgets.gifview.GifView;
import com.altarel.base.widgets.gifview.NftStickerView;
import com.altarel.base.widgets.gifview.StaticStickerView;
import com.altarel.base.widgets.photoeditor.PhotoEditorV2;
import com.altarel.base.widgets.photoeditor.PhotoEditorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseEditActivity extends BaseActivity implements View.OnClickListener, PhotoEditorV2.OnPhotoEditorV2 {

    protected FrameLayout stickerContainer;
    protected FrameLayout mediaFrame;
    protected FrameLayout containerFrame;
    protected String path;

    protected ImageView delete;
    protected PhotoEditorView photoEditorView;
    protected PhotoEditorV2 photoEditor;

    protected LensSubItem lensInfo;

    /**
     * Playback speed given to each GIF sticker as it is created; stickers already added do not
     * pick up later changes.
     */
    protected float speed = 1f;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only after setContentView, and prepareParams runs first so path and
        // lensInfo are already set when initialize calls the subclass hooks.
        clearUnityLens();
        setContentView(R.layout.activity_edit_base);
        prepareParams();
        initialize();
        initialFixUI();
        // Paired with the unregister in onDestroy; without it the two @Subscribe methods never
        // receive events.
        EventBus.getDefault().register(BaseEditActivity.this);
        registCameraReceiver();
    }

    private void prepareParams() {
        path = getIntent().getStringExtra("path");
        // lensInfo stays null when the extra is absent, and the sticker handler checks for that.
        if (getIntent().hasExtra("lensInfo")) {
            lensInfo = (LensSubItem) getIntent().getSerializableExtra("lensInfo");
        }
    }

    public abstract View getDisplayVideo();

    public abstract void initialFixUI();

    public abstract void fixBaseContainerSize(FrameLayout frameLayout);

    public abstract void onSave();

    public abstract void onShare();

    public View getVideoContentView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate registered, before the superclass teardown.
        unRegistCameraReceiver();
        EventBus.getDefault().unregister(BaseEditActivity.this);
        super.onDestroy();
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.action_text).setOnClickListener(this);
        findViewById(R.id.action_nft).setOnClickListener(this);
        findViewById(R.id.action_sticker).setOnClickListener(this);
        findViewById(R.id.action_speed).setOnClickListener(this);
        findViewById(R.id.edit_save).setOnClickListener(this);
        findViewById(R.id.edit_share).setOnClickListener(this);

        containerFrame = findViewById(R.id.edit_base_container);
        stickerContainer = findViewById(R.id.sticker_container);
        photoEditorView = findViewById(R.id.photo_edit_view);
        delete = findViewById(R.id.delete);
        mediaFrame = findViewById(R.id.media_container);
        // The delete view is shared by the editor and every sticker view, which all receive it on
        // creation.
        photoEditor = new PhotoEditorV2.Builder(this, photoEditorView)
                .setDeleteView(delete)
                .build();
        photoEditor.setV2Listener(this);
        // The container is sized before the media view is added, so the subclass controls the
        // frame the video or image lands in.
        fixBaseContainerSize(containerFrame);
        View videoContentView = getDisplayVideo();
        // A subclass that returns null from getDisplayVideo leaves mediaFrame empty.
        if (videoContentView != null) {
            mediaFrame.addView(videoContentView);
        }
    }


    public void setImagePath(String path) {
        Glide.with(this).load(path).into(photoEditorView.getSource());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The back button and both action layers are shown while the screen is in the foreground
        // and hidden in onPause.
        changeUIDisplay(true);
    }


    public void removeWatermark() {
        // Only the topmost sticker is checked, so the watermark is removed only if nothing was
        // added after addWatermark.
        int s = stickerContainer.getChildCount();
        if (s > 0) {
            View last = stickerContainer.getChildAt(s - 1);
            if (last instanceof StaticStickerView) {
                if (((StaticStickerView) last).getPath().equals(StickerFsConfig.getWaterMarkPath(this))) {
                    stickerContainer.removeView(last);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        changeUIDisplay(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 4112 is handled as a text result; an empty holderViewTag means new text, and any
                // other tag updates the existing text view that carries it.
                case 4112:
                    TextEditStatus s = (TextEditStatus) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
                    if (TextUtils.isEmpty(s.holderViewTag)) {
                        photoEditor.addText(s);
                    } else {
                        photoEditor.updateText(s);
                    }
                    break;
                case NftMaskListActivity.REQ_CODE:
                    NftMaterial material = (NftMaterial) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
                    tryToAddNftMasks(material);
                    break;
            }

        }
    }


    private void changeUIDisplay(boolean show) {
        findViewById(R.id.title_back).setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.save_share_layer).setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.action_layer).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideGifSpeedAction() {
        findViewById(R.id.action_speed).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        int v = view.getId();
        if (v == R.id.title_back) {
            finish();
        } else if (v == R.id.action_text) {
            TextEditActivity.start(BaseEditActivity.this, null);
        } else if (v == R.id.action_nft) {
            NftMaskListActivity.startForResult(this);
        } else if (v == R.id.action_sticker) {
            // The lens id is locked only for a lens that is not 2D and has inner lensInfo;
            // otherwise the sheet gets an empty list.
            List<Integer> lockedList = new ArrayList<>();
            if (lensInfo != null) {
                if (!lensInfo.is2DLens) {
                    if (lensInfo.lensInfo != null) {
                        lockedList.add(lensInfo.lensInfo.id);
                    }
                }
            }
            SSheet sheet = new SSheet();
            sheet.show(BaseEditActivity.this, lockedList, new SSheet.StickerListener() {
                @Override
                public void onStickerClick(String path) {
                    Log.d(TAG, "onStickerClick " + path);
                    addStickerView(path);
                }
            });
        } else if (v == R.id.action_speed) {
           onGifSpeedClicked();
        } else if (v == R.id.edit_save) {
            onSave();
        } else if (v == R.id.edit_share) {
            onShare();
        }
    }

    public void onGifSpeedClicked() {
    }

    private void addStickerView(String path) {
        Log.d(TAG, "addStickerView " + path);
        // The ".gif" suffix alone picks the animated view; any other path becomes a static
        // sticker.
        if (path.endsWith(".gif")) {
            GifView view = new GifView(this);
            Size gSize = GifUtils.getGifSize(path);
            FrameLayout.LayoutParams params;
            // With a known size the width is fixed at 150dp and the height keeps the aspect ratio,
            // e.g. a 300x600 image at density 2 gives dW 300px and dH 600*300/300 = 600px. The
            // checks avoid division by zero.
            if (gSize.getWidth() > 0 && gSize.getHeight() > 0) {
                int dW = SysUtils.dip2px(this, 150);
                int dH = gSize.getHeight() * dW / gSize.getWidth();
                params = new FrameLayout.LayoutParams(dW, dH);
            } else {
                // An unreadable size falls back to a 200dp square.
                params = new FrameLayout.LayoutParams(SysUtils.dip2px(this, 200), SysUtils.dip2px(this, 200));
            }
            params.gravity = Gravity.TOP | Gravity.LEFT;
            // Centres the sticker using the container's measured size, e.g. a 1080px-wide
            // container and a 300px sticker give a left margin of (1080-300)/2 = 390. Integer
            // division drops half pixels.
            params.leftMargin = (stickerContainer.getMeasuredWidth() - params.width) / 2;
            params.topMargin = (stickerContainer.getMeasuredHeight() - params.height) / 2;
            stickerContainer.addView(view, params);
            // The path is set after the view is attached with its layout params.
            view.setGifPath(path, delete, true);
            view.setSpeed(speed);
        } else {
            StaticStickerView view = new StaticStickerView(this);
            Size gSize = ImageUtils.getImageSize1(path);
            FrameLayout.LayoutParams params;
            if (gSize.getWidth() > 0 && gSize.getHeight() > 0) {
                int dW = SysUtils.dip2px(this, 150);
                int dH = gSize.getHeight() * dW / gSize.getWidth();
                params = new FrameLayout.LayoutParams(dW, dH);
            } else {
                params = new FrameLayout.LayoutParams(SysUtils.dip2px(this, 200), SysUtils.dip2px(this, 200));
            }
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.leftMargin = (stickerContainer.getMeasuredWidth() - params.width) / 2;
            params.topMargin = (stickerContainer.getMeasuredHeight() - params.height) / 2;
            stickerContainer.addView(view, params);
            view.setPath(path, delete, true);
        }

    }


    private void tryToAddNftMasks(NftMaterial nftMaterial) {
        // A material already present locally is added at once; otherwise it is downloaded behind a
        // progress dialog.
        if (NftMaterialsSyncer.isNftMaterialLoaded(this, nftMaterial)) {
            doAddNftMaterial(nftMaterial);
        } else {
            showProgressDialog("");
            NftMaterialsSyncer.loadNftMaterial(this, nftMaterial, new NftMaterialsSyncer.OnLoadNftMaterialCallback() {
                @Override
                public void onLoadNftMaterialResult(boolean success, NftMaterial material, String msg) {
                    dismissProgress();
                    // Nothing is posted once the activity is finishing, so no sticker is added to
                    // a closing screen.
                    if (!isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The result is handled on the UI thread because the view is added
                                // to stickerContainer there.
                                if (!success) {
                                    showRedSnack("Failed to load resource");
                                } else {
                                    doAddNftMaterial(nftMaterial);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    private void doAddNftMaterial(NftMaterial nftMaterial) {
        NftStickerView viewNft = new NftStickerView(this);
        // Sizes and centres the NFT view from its local file, using the same 150dp width and 200dp
        // fallback as ordinary stickers.
        Size gSize = ImageUtils.getImageSize1(nftMaterial.getLocalFilePath(this));
        FrameLayout.LayoutParams params;
        if (gSize.getWidth() > 0 && gSize.getHeight() > 0) {
            int dW = SysUtils.dip2px(this, 150);
            int dH = gSize.getHeight() * dW / gSize.getWidth();
            params = new FrameLayout.LayoutParams(dW, dH);
        } else {
            params = new FrameLayout.LayoutParams(SysUtils.dip2px(this, 200), SysUtils.dip2px(this, 200));
        }
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.leftMargin = (stickerContainer.getMeasuredWidth() - params.width) / 2;
        params.topMargin = (stickerContainer.getMeasuredHeight() - params.height) / 2;
        stickerContainer.addView(viewNft, params);
        viewNft.setNftMaterial(nftMaterial, delete, true);
    }

    public void addWatermark() {
        String wmpath = StickerFsConfig.getWaterMarkPath(this);
        StaticStickerView view = new StaticStickerView(this);
        Size gSize = ImageUtils.getImageSize1(wmpath);
        FrameLayout.LayoutParams params;
        // The watermark is a fixed 62x26dp box, so its image's real size does not affect the
        // layout.
        params = new FrameLayout.LayoutParams(SysUtils.dip2px(this, 62), SysUtils.dip2px(this, 26));
        params.gravity = Gravity.TOP | Gravity.LEFT;
        // Places the box 20dp from the right and top edges, e.g. a 1080px container at density 2
        // gives left margin 1080-124-40 = 916 and top 40.
        params.leftMargin = stickerContainer.getMeasuredWidth() - params.width - SysUtils.dip2px(this, 20);
        params.topMargin = SysUtils.dip2px(this, 20);
        stickerContainer.addView(view, params);
        view.setPath(wmpath, delete, true);
    }

    protected void doSaveToAlbum(String path) {
        // Avoids showing a second dialog when one from an earlier step is still visible.
        if (!RealProgressDialog.isShowing()) {
            showProgressDialog("");
        }
        // The album copy runs on a pool thread; the ".mp4" suffix picks the video route and any
        // other path is saved as a picture.
        ThreadPool.getInstance().execute(() -> {
            //保存到album
            if (path.endsWith(".mp4")) {
                FileUtils.addVideoToAlbumFixed(this, new File(path));
            } else {
                FileUtils.addPictureToAlbum(this, new File(path));
            }
            if (!isFinishing()) {
                dismissProgress();
                showGreenSnack("Saved.");
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden controls' space, so the layout does not shift
     * while a sticker is dragged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickerMoved(StickersMoveEvent event) {
        boolean s = event.isInMove();
        findViewById(R.id.title_back).setVisibility(s ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.action_layer).setVisibility(s ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.edit_save).setVisibility(s ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.edit_share).setVisibility(s ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * Returns a new empty list each time; a subclass can override it.
     */
    public List<WalletNft> getUsedNfts() {
        return new ArrayList<>();
    }


    /**
     * A match needs both contractAddress and tokenId to be equal, and an empty list returns false
     * right away.
     */
    private boolean isNftInList(List<WalletNft> list, NftMaterial nftMaterial) {
        if (list.isEmpty()) {
            return false;
        }
        for (WalletNft walletNft : list) {
            if (walletNft.contractAddress.equals(nftMaterial.contractAddress)
                    && walletNft.tokenId.equals(nftMaterial.tokenId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Delivered on the main thread, so finish is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReturnHomeEvent(OnReturnHomeEvent event) {
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Half the diagonal is the radius of the circle around a w x h box; each offset is how far
     * that circle reaches past the box's half-width or half-height. E.g. w=300, h=400 gives a
     * hypot of 500 and a half diagonal of 250, so the offsets are (250-150, 250-200) = (100, 50).
     */
    protected int[] calculateOffset(int w, int h) {
        double halfDiagonal = Math.hypot(w, h) / 2;
        return new int[]{(int) (halfDiagonal - (w / 2)), (int) (halfDiagonal - (h / 2))};
    }

    @Override
    public boolean isLimitShowLoveRing() {
        return true;
    }

    @Override
    public void onEditText(TextEditStatus st) {
        TextEditActivity.start(BaseEditActivity.this, st);
    }

    /**
     * Closes the screen when the camera-exit action arrives; other actions are ignored.
     */
    private BroadcastReceiver mCameraReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("xyz.nbrlabs.riel.ACTION_CAMERA_EXIT_NOTIFIER")) {
                finish();
            }
        }
    };

    /**
     * The filter takes two actions, but onReceive reacts only to the camera-exit one.
     */
    private void registCameraReceiver() {
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("xyz.nbrlabs.riel.ACTION_CAMERA_EXIT_NOTIFIER");
        filter.addAction("xyz.nbrlabs.riel.ACTION_NFT_MATERIALS_CHANGED");
        registerReceiver(mCameraReceiver, filter);
    }


    private void unRegistCameraReceiver() {
        // Must pair with registCameraReceiver in onCreate; unregistering a receiver that is not
        // registered throws an IllegalArgumentException.
        unregisterReceiver(mCameraReceiver);
    }

    private void clearUnityLens() {
    }

}
