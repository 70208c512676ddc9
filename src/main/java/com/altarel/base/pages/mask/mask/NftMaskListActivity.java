/*
 * Shows the stored mask materials in a grid whose first entry is a blank add cell, and returns a
 * tapped material to the caller when it was started for a result. Adding and editing need a
 * logged-in user and start screens that return results. Those results arrive in onActivityResult
 * and are passed on to the next screen or to the presenter's wallet binding. The grid is refilled
 * from NftMaterialsSyncer's stored config on each materials-changed broadcast, and leaving posts a
 * MaskShouldReloadEvent.
 */
package com.altarel.base.pages.mask.mask;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.log.RLog;
import com.altarel.base.net.nft.NftMaterialsSyncer;
import com.altarel.base.pages.account.edit.CropSquareImageActivity;
import com.altarel.base.pages.account.login.LoginActivity;
import com.altarel.base.pages.album.AlbumsActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.mask.dialog.NftMaskSaveDialog;
import com.altarel.base.pages.mask.pages.NftEditBrushActivity;
import com.altarel.base.pages.wallets.nft.PickNftActivity;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.pojo.eventbus.MaskShouldReloadEvent;
import com.altarel.base.pojo.nft.NftMaterial;
import com.altarel.base.pojo.resp.BindWalletResp;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.SysUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NftMaskListActivity extends BaseActivity<NftMaskListContract.Presenter> implements View.OnClickListener, NftMasksGridAdapter.OnItemClickedListener, NftMaskListContract.IView{
    public static final String INTENT_EXTRA_PATH = "path";
    /**
     * Request code given to startActivityForResult when a caller wants a material back.
     */
    public static final int REQ_CODE = 4134;

    private GridView gridView;
    private NftMasksGridAdapter adapter;
    private List<NftMaterial> data;
    private File croppedFile;
    /**
     * Set from the requestResult extra, which only startForResult puts in; it decides whether a
     * tap returns a material and whether a cancel result is set on leaving.
     */
    private boolean requestResult = false;

    public static void start(Context context){
        context.startActivity(new Intent(context, NftMaskListActivity.class));
    }

    public static void startForResult(Activity activity){
        activity.startActivityForResult(new Intent(activity, NftMaskListActivity.class).putExtra("requestResult", true), REQ_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_nft_mask_list);

        requestResult = getIntent().getBooleanExtra("requestResult", false);

        initialize();
        // The receiver is registered here and unregistered in onDestroy, so the grid follows
        // stored-material changes for the whole life of the activity.
        registNftReceiver();
    }

    private void initialize() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.edit).setOnClickListener(this);

        gridView = findViewById(R.id.grid_view);

        data = new ArrayList<>();
        // Index 0 holds an empty NftMaterial placeholder for the add cell, and config materials
        // follow it; reloadData rebuilds the list in the same layout.
        data.add(new NftMaterial()); //add
        List<NftMaterial> nftMaterialsFromConfig = NftMaterialsSyncer.loadNftMaterialsFromConfig(this);
        data.addAll(nftMaterialsFromConfig);
        adapter = new NftMasksGridAdapter(this, data);
        adapter.setOnItemClickListener(this);
        gridView.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public NftMaskListContract.Presenter createPresenter() {
        return new NftMaskListContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if(vId == R.id.back){
            goBack();
        } else if(vId == R.id.edit){
            // Managing masks needs a logged-in user; otherwise login is started for a result and
            // the manager screen is not opened.
            if(!AppMgr.getInstance().isLogin()) {
                LoginActivity.startForResult(this);
                return;
            }
            NftMaskMgrActivity.start(this);
        }
    }

    private void goBack() {
        // Posted before finishing, so subscribers reload masks even when nothing was picked.
        EventBus.getDefault().post(new MaskShouldReloadEvent());

        if(requestResult){
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onItemClicked(NftMaterial material) {
        // Outside result mode a plain tap does nothing. The picked material goes back under
        // EXTRA_RETURN_RESULT, so NftMaterial has to be a type an Intent extra can hold.
        if(requestResult){
            Intent data = new Intent();
            data.putExtra(Intent.EXTRA_RETURN_RESULT, material);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onItemLongClicked(NftMaterial material) {
        // Long press works in both modes and hands the material's local image file to the save
        // dialog.
        new NftMaskSaveDialog().show(this, new File(material.getLocalFilePath(this)));
    }

    @Override
    public void onAddClicked() {
        if(!AppMgr.getInstance().isLogin()) {
            LoginActivity.startForResult(this);
            return;
        }
        AlbumsActivity.startForResult(this, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code, so the cases below read
        // their extras as present.
        if(resultCode != RESULT_OK)
            return;

        // Each case hands the returned extras to the next step. A picture path goes to square
        // cropping and a mask path to the brush editor. A returned wallet goes to the presenter
        // for binding, with the progress dialog shown until onBindResult.
        switch(requestCode){
            case 4116:
                SysUtils.handleLoginInvitatePart(this, data);
                break;
            case 4105:
                String picPath = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
                CropSquareImageActivity.start(this, picPath);
                break;
            case 4118:
                String maskPath = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
                NftEditBrushActivity.start(this, maskPath);
                break;
            case 4128:
                BindedWallet wallet = (BindedWallet) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
                int source = data.getIntExtra("source", 1);
                showProgressDialog("");
                mPresenter.bindWallet(wallet.walletAddress, source);
                break;
            case 4136:
                RLog.d(TAG, "sync nft masks");
                break;

        }
    }

    private void toPhotoCrop(String action) {

    }

    @Override
    protected void onDestroy() {
        // The adapter's listener is cleared and the receiver unregistered before super.onDestroy,
        // so no callback reaches this activity after it is gone.
        adapter.setOnItemClickListener(null);
        unRegistNftReceiver();
        super.onDestroy();
    }

    /**
     * Rebuilds the list in place, keeping the blank add entry at index 0, then notifies the
     * adapter, which was built on this same list instance.
     */
    public void reloadData() {
        data.clear();
        data.add(new NftMaterial()); //add
        List<NftMaterial> nftMaterialsFromConfig = NftMaterialsSyncer.loadNftMaterialsFromConfig(this);
        data.addAll(nftMaterialsFromConfig);
        adapter.notifyDataSetChanged();
    }

    private BroadcastReceiver nftMaterialReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("xyz.nbrlabs.riel.ACTION_NFT_MATERIALS_CHANGED")){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reloadData();
                    }
                });
            }
        }
    };

    private void registNftReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("xyz.nbrlabs.riel.ACTION_NFT_MATERIALS_CHANGED");

        registerReceiver(nftMaterialReceiver, filter);
    }

    private void unRegistNftReceiver(){
        unregisterReceiver(nftMaterialReceiver);
    }

    @Override
    public void onBindResult(boolean success, BindWalletResp model, String msg) {
        dismissProgress();
        if(success) {
            // On success the first wallet in the response is saved locally and the NFT picker
            // opens for a result, so model.wallets must not be empty here. On failure the server
            // message is shown.
            PrefsUtils.addWalletToList(model.wallets.get(0));
            PickNftActivity.startForResult(this);
        } else {
            showRedSnack(msg);
        }
    }
}
