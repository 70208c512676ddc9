/*
 * Screen for browsing the NFT collections of the stored primary wallet, switching to another
 * stored wallet, or connecting a new one. Loading follows the same page-key chain as the NFT
 * dialog: each page appends to the shared nfts list and requests the next, and after the last
 * page, collections lacking images are sent for refresh. The refresh icon spins while pages load,
 * and its tag works as a busy flag. A successful return from the brush editor closes this screen
 * with RESULT_OK.
 */
package com.altarel.base.pages.wallets.nft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.mask.pages.NftEditBrushActivity;
import com.altarel.base.pages.wallets.ConnectWalletActivity;
import com.altarel.base.pages.wallets.dialogs.ChooseWalletSheetFragment;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.pojo.eventbus.OnRefreshNftResult;
import com.altarel.base.pojo.nft.WalletNft;
import com.altarel.base.pojo.nft.WalletNftCompose;
import com.altarel.base.pojo.resp.WalletNftResp;
import com.altarel.base.utils.AnimUtil;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickNftActivity extends BaseActivity<PickNftContract.Presenter> implements View.OnClickListener, PickNftContract.IView {

    private TextView walletAddress;
    private RecyclerView recyclerView;
    private String currentWallet;
    private List<WalletNftCompose> nfts;
    private PickNftAdapter adapter;
    private TextView address;
    private ChooseWalletSheetFragment chooseWalletSheetFragment;
    private ImageView refresh;

    /**
     * Callers look for request code 4136 in their onActivityResult.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, PickNftActivity.class);
        activity.startActivityForResult(intent, 4136);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_nft);
        BindedWallet curWallet = PrefsUtils.getPrimaryWallet();
        // Without a primary wallet there is nothing to show, and returning skips initialize and
        // loadData.
        if (curWallet == null) {
            finish();
            return;
        }
        currentWallet = curWallet.walletAddress;
        initialize();
        loadData(null, null);
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.wallet_bar).setOnClickListener(this);
        refresh = findViewById(R.id.wallet_refresh);
        refresh.setOnClickListener(this);
        // Tag 1 marks a refresh in progress
        refresh.setTag(0);
        walletAddress = findViewById(R.id.wallet_address);
        // The wallet bar shows the display form from StrUtils, not the raw address.
        String r = StrUtils.getDisplayWalletAddress(currentWallet);
        walletAddress.setText(r);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        nfts = new ArrayList<>();
        adapter = new PickNftAdapter(this, nfts);
        adapter.setWalletAddress(currentWallet);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Spins the icon and marks it busy for every page. A null page key means a fresh load, so
     * existing rows are cleared first, while later pages keep appending.
     */
    private void loadData(String pageKey, String contractAddress) {
        refresh.startAnimation(AnimUtil.getLoadingAnimation());
        refresh.setTag(1);
        if(null == pageKey && !nfts.isEmpty()){
            nfts.clear();
            adapter.notifyDataSetChanged();
        }
        mPresenter.getNfts(currentWallet, pageKey, contractAddress);
    }

    /**
     * Persists the new address as primary, clears the list, and points the adapter at the new
     * wallet before reloading from the first page.
     */
    private void resetCurrentWallet(String address) {
        this.currentWallet = address;
        PrefsUtils.setPrimaryWallet(currentWallet);
        nfts.clear();
        adapter.notifyDataSetChanged();
        adapter.setWalletAddress(currentWallet);
        String r = StrUtils.getDisplayWalletAddress(currentWallet);
        walletAddress.setText(r);
        loadData(null, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public PickNftContract.Presenter createPresenter() {
        return new PickNftContract.Presenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are acted on.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Reads a BindedWallet from EXTRA_RETURN_RESULT and a "source" int that defaults to 1,
        // then binds them. The outcome arrives in onBindResult.
        if (requestCode == 4128) {
            BindedWallet wallet = (BindedWallet) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
            int loginType = data.getIntExtra("source", 1);
            mPresenter.bindWallet(wallet.walletAddress, loginType);
        } else if (requestCode == NftEditBrushActivity.REQ_CODE) {
            // A successful edit passes RESULT_OK up to this screen's caller and closes it.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.wallet_bar) {
            // A new sheet is created on each tap, and the field is what lets the callbacks dismiss
            // it.
            chooseWalletSheetFragment = new ChooseWalletSheetFragment();
            chooseWalletSheetFragment.show(getSupportFragmentManager(), "aaa", currentWallet, new ChooseWalletSheetFragment.Callback() {
                @Override
                public void onAddClicked() {
                    chooseWalletSheetFragment.dismiss();
                    ConnectWalletActivity.startForResult(PickNftActivity.this);
                }

                @Override
                public void onWalletChoosed(String address) {
                    chooseWalletSheetFragment.dismiss();
                    // Picking the wallet already shown only closes the sheet, with no reload.
                    if (address.equals(currentWallet)) {
                        return;
                    }
                    resetCurrentWallet(address);
                }
            });
        } else if (id == R.id.wallet_refresh) {
            int tag = (int) refresh.getTag();
            // Taps are ignored while a load is running, so two page chains cannot append to the
            // same list at once.
            if(tag == 1){
                return;
            }
            refresh.setTag(1);
            loadData(null, null);
        }
    }

    @Override
    public void onGetNftResults(boolean success, WalletNftResp resp, String errMsg) {
        if (!success) {
            // Stops the spin and clears the busy flag so the user can tap refresh again.
            refresh.clearAnimation();
            refresh.setTag(0);
            showRedSnack(errMsg);
            return;
        }
        // Appends each page and expands the first collection only when the list was empty.
        if (resp.collections != null && !resp.collections.isEmpty()) {
            int start = nfts.size();
            nfts.addAll(resp.collections);
            if (start == 0) {
                nfts.get(0).expanded = true;
            }
            adapter.notifyItemRangeInserted(start, resp.collections.size());
        }
        if (!TextUtils.isEmpty(resp.pageKey)) {
            // Requests the next page from this callback until the page key comes back empty.
            loadData(resp.pageKey, null);
        } else {
            refresh.clearAnimation();
            // The busy flag is cleared only after the last page, before the image check starts.
            refresh.setTag(0);
            checkRefreshItems();
        }
    }

    @Override
    public void onBindResult(boolean success, BindedWallet wallet, String errMsg) {
        if (!success) {
            showRedSnack(errMsg);
            return;
        }
        showGreenSnack("Connected!");
        PrefsUtils.addWalletToList(wallet);
        resetCurrentWallet(wallet.walletAddress);
    }

    private void prepareToStartLoadTask() {
    }


    /**
     * Sends one refresh per collection that has NFTs with an empty tokenImage, using copies
     * holding only those NFTs.
     */
    private void checkRefreshItems() {
        RLog.d(TAG, "checkRefreshItems");
        List<WalletNftCompose> tmpDatas = new ArrayList<>();
        for (WalletNftCompose compose : nfts) {
            WalletNftCompose newCompose = new WalletNftCompose();
            newCompose.collection = compose.collection;
            List<WalletNft> newNfts = new ArrayList<>();
            newCompose.nfts = newNfts;
            List<WalletNft> allNfts = compose.nfts;
            if (null != allNfts && !allNfts.isEmpty()) {
                for (WalletNft nft : allNfts) {
                    if (TextUtils.isEmpty(nft.tokenImage)) {
                        newNfts.add(nft);
                    }
                }
            }
            if (!newNfts.isEmpty()) {
                tmpDatas.add(newCompose);
            }
        }
        if (!tmpDatas.isEmpty()) {
            for (WalletNftCompose compose : tmpDatas) {
                mPresenter.refreshNft(currentWallet, compose);
            }
        } else {
            prepareToStartLoadTask();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNftEvent(OnRefreshNftResult result) {
        // Compares against currentWallet, so after a wallet switch, late events for the old wallet
        // are ignored.
        if (!currentWallet.equals(result.address)) {
            return;
        }
        if (result.success && result.nfts != null && !result.nfts.isEmpty()) {
            for (WalletNftCompose compose : nfts) {
                // Only the first collection whose address matches the event's contract address is
                // patched, after which the method returns.
                if (compose.collection.address.equals(result.contractAddress)) {
                    for (WalletNft re : result.nfts) {
                        WalletNft nft = getNftByFromCollection(compose, re.tokenId);
                        if (nft != null) {
                            nft.resUrl = re.resUrl;
                            nft.tokenImage = re.tokenImage;
                            nft.isSupported = re.isSupported;
                            int index = nfts.indexOf(compose);
                            if (index != -1) {
                                adapter.notifyItemChanged(index);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Returns the first NFT with an equal tokenId, or null if the collection has no NFTs or no
     * match.
     */
    private WalletNft getNftByFromCollection(WalletNftCompose compose, String tokenId) {
        if (null == compose.nfts || compose.nfts.isEmpty()) {
            return null;
        }
        for (WalletNft nft : compose.nfts) {
            if (nft.tokenId.equals(tokenId)) {
                return nft;
            }
        }
        return null;
    }
}
