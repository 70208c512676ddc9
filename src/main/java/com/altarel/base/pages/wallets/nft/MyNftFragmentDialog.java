/*
 * Shows the NFT collections of one wallet address in a near full-screen bottom sheet, loading
 * every page before the list is complete. onViewCreated sizes the sheet, builds the adapter over
 * the shared nfts list, registers with EventBus, shows the host's progress dialog and requests the
 * first page. Each onGetNftResults call appends its collections and requests the next page with
 * the returned page key until none comes back. It then dismisses the progress dialog and asks for
 * a refresh of collections whose NFTs lack an image. Refresh results arrive as OnRefreshNftResult
 * events that patch matching NFTs in place and notify the adapter.
 */
package com.altarel.base.pages.wallets.nft;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.eventbus.OnRefreshNftResult;
import com.altarel.base.pojo.nft.WalletNft;
import com.altarel.base.pojo.nft.WalletNftCompose;
import com.altarel.base.pojo.resp.WalletNftResp;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.CustomByRecyclerView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyNftFragmentDialog extends BottomSheetDialogFragment implements MyNftFragmentDialogContract.IView {
    private static final String TAG = MyNftFragmentDialog.class.getSimpleName();
    private Context mContext;
    private View view;
    private BottomSheetBehavior<FrameLayout> behavior;
    private CustomByRecyclerView recyclerView;
    private String walletAddress;
    private MyNftFragmentDialogContract.Presenter mPresenter;
    /**
     * Handed out through getLifeCycleSubject to meet the contract view interface.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private static final String BUNDLE_KEY = "address";
    /**
     * The same list instance is given to PickNftAdapter in onViewCreated, so it must be changed in
     * place, and each change must be followed by a notify call on the adapter.
     */
    private List<WalletNftCompose> nfts = new ArrayList<>();
    /**
     * Stays null when one of the plain show overloads is used instead of the three-argument one.
     */
    private Callback callback;
    private PickNftAdapter adapter;
    private LinearLayout emptyView;
    private int offset = -1;
    private boolean loading = false;
    private boolean hasMore = true;

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return super.getDefaultViewModelProviderFactory();
    }

    /**
     * The address goes into the fragment arguments under BUNDLE_KEY, so it survives fragment
     * recreation and is read back in onViewCreated.
     */
    public static MyNftFragmentDialog getInstance(String address) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY, address);
        MyNftFragmentDialog fragment = new MyNftFragmentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @NonNull
    final BehaviorSubject getLifeCycleSubject() {
        return lifecycleSubject;
    }

    public interface Callback {
        void onNftItemClicked();
    }

    /**
     * The callback is stored after super.show. This still happens before any view callback,
     * because show only commits a fragment transaction that runs later.
     */
    public void show(@NonNull FragmentManager manager, @Nullable String tag, Callback callback) {
        super.show(manager, tag);
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // fixDialogHeight casts getDialog() to BottomSheetDialog, so this must keep returning that
        // type.
        return new BottomSheetDialog(getContext());
    }

    /**
     * Closes the host's progress dialog, which can still be up while pages load. The cast assumes
     * the host is a BaseActivity.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissProgress();
        }
        super.onCancel(dialog);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so no events reach the fragment after its
        // view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Removes the dim, makes the Material design_bottom_sheet container transparent, and gives it
     * a fixed height equal to the peek height before expanding it. As a result the sheet opens at
     * that height instead of wrapping its content. It needs the dialog to exist, which is why it
     * is called from onViewCreated.
     */
    private void fixDialogHeight() {
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.getWindow().setDimAmount(0f);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (null != bottomSheet) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = getPeekHeight();
            bottomSheet.setLayoutParams(layoutParams);
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getPeekHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Screen height less 44 dp. For example, on a 2340 px screen where 44 dp is 132 px, the sheet
     * is 2208 px tall.
     */
    protected int getPeekHeight() {
        return SysUtils.getScreenHeight() - SysUtils.dip2px(getActivity(), 44.0F);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(com.altarel.base.R.layout.fragment_wallet_nfts, container, false);
        recyclerView = view.findViewById(com.altarel.base.R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Pull-to-refresh and load-more are switched off because paging is driven by page keys in
        // onGetNftResults, not by scrolling.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setEmptyView(com.altarel.base.R.layout.view_no_content);
        recyclerView.setStateViewEnabled(false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point the dialog and its bottom sheet container exist, which the sizing step
        // depends on.
        fixDialogHeight();
        // The presenter must exist before loadData runs, which is why it is created here.
        mPresenter = new MyNftFragmentDialogContract.Presenter(this);
        // Assumes the fragment was built with getInstance, so the arguments are non-null.
        walletAddress = getArguments().getString(BUNDLE_KEY);
        // A fresh list on each view creation makes a recreated view start empty, so its first page
        // again expands item 0.
        nfts = new ArrayList<>();
        adapter = new PickNftAdapter(getActivity(), nfts);
        adapter.setWalletAddress(walletAddress);
        recyclerView.setAdapter(adapter);
        // The guard matters because EventBus throws if an already registered subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((BaseActivity) getActivity()).showProgressDialog("");
        // A null page key asks for the first page.
        loadData(null, null);
    }

    private void loadData(String pageKey, String contractAddress) {
        mPresenter.getNfts(walletAddress, pageKey, contractAddress);
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onGetNftResults(boolean success, WalletNftResp resp, String errMsg) {
        // The page key is logged as null on the error path, where resp is null.
        RLog.d(TAG, "onGetNftResults " + (resp != null ? resp.pageKey : null));
        // Responses can arrive after the host activity is finishing, so they are dropped here.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // On failure the presenter passes a null resp, so the method returns before reading it.
        // Items already loaded stay in the list.
        if (!success) {
            ((BaseActivity) getActivity()).dismissProgress();
            ((BaseActivity) getActivity()).showRedSnack(errMsg);
            return;
        }
        // Appends the batch and notifies only the new range. For example, with 3 rows and a batch
        // of 2, rows 3 and 4 are inserted. Only the very first batch expands its first collection.
        if (resp.collections != null && !resp.collections.isEmpty()) {
            int start = nfts.size();
            nfts.addAll(resp.collections);
            if (start == 0) {
                nfts.get(0).expanded = true;
            }
            adapter.notifyItemRangeInserted(start, resp.collections.size());
        }
        // Keep paging until the server returns no page key
        if (!TextUtils.isEmpty(resp.pageKey)) {
            // Each page is requested from the previous page's callback, so pages load one at a
            // time and in order.
            loadData(resp.pageKey, null);
        } else {
            ((BaseActivity) getActivity()).dismissProgress();
            // Runs once, after the last page, because only then is the full list known.
            checkRefreshItems();

        }
    }

    private void prepareToStartLoadTask() {
    }

    // Requests a refresh for every collection that still has NFTs without an image
    private void checkRefreshItems() {
        RLog.d(TAG, "checkRefreshItems ");
        // Builds copies of each collection that hold only the NFTs with an empty tokenImage. For
        // example, a collection of 5 with 2 imageless NFTs yields a copy of those 2. The copies
        // share the collection and NFT objects, but nfts itself is left unchanged.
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
                // One refresh request per collection with missing images. onRefreshNftEvent below
                // handles OnRefreshNftResult events that carry this wallet and the collection's
                // contract address.
                mPresenter.refreshNft(walletAddress, compose);
            }
        } else {
            prepareToStartLoadTask();
        }
    }

    /**
     * Runs on the main thread, so it can touch the adapter. Events for other wallets are ignored.
     * For the first collection whose address equals the event's contractAddress, it copies resUrl,
     * tokenImage and isSupported onto each NFT with a matching tokenId and redraws that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNftEvent(OnRefreshNftResult result) {
        if (!walletAddress.equals(result.address)) {
            return;
        }
        if (result.success && result.nfts != null && !result.nfts.isEmpty()) {
            for (WalletNftCompose compose : nfts) {
                if (compose.collection.address.equals(result.contractAddress)) {
                    for (WalletNft re : result.nfts) {
                        WalletNft nft = getNftByFromCollection(compose, re.tokenId);
                        if (nft != null) {
                            nft.resUrl = re.resUrl;
                            nft.tokenImage = re.tokenImage;
                            nft.isSupported = re.isSupported;
                            // indexOf relies on WalletNftCompose equality. If the index is -1, the
                            // whole list is redrawn instead. The row is notified once per matched
                            // NFT.
                            int index = nfts.indexOf(compose);
                            if (index != -1) {
                                adapter.notifyItemChanged(index);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Stops after the first collection with a matching address, even if none of
                    // its tokenIds matched.
                    return;
                }
            }
        }
    }

    /**
     * A linear search by tokenId. It returns null for a missing or empty list, and the first match
     * when tokenIds repeat.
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

    /**
     * Always equal to the peek height used when the sheet was sized.
     */
    public int getBottomSheetHeight() {
        return getPeekHeight();
    }
}
