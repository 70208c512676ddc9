/*
 * Holds the manager screen's presenter, which deletes and reorders materials on the server and
 * then rebuilds the local material list from every server page. delNftMaterials and
 * sortNftMaterial run on io and report on the main thread with loading shown, and they stop
 * reporting once the activity is destroyed. reloadNftMasks collects all pages into one list,
 * replaces NftMaterialsSyncer's storage with it and passes it to the view. It also carries the
 * flag telling the view whether a delete started the reload.
 */
package com.altarel.base.pages.mask.mask;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.nft.NftMaterialsSyncer;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.nft.NftMaterial;
import com.altarel.base.pojo.req.DeleteNftMaterial;
import com.altarel.base.pojo.resp.WalletNftMaterialsResp;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NftMaskMgrContract {

    private static final String TAG = "NftMaskMgrContract";

    public static class Presenter extends BasePresenter<NftMaskMgrContract.IView>{

        public Presenter(IView iView) {
            super(iView);
        }



        /**
         * Reports through onDeleteResult in both outcomes, handing back the same delData list that
         * was sent.
         */
        public void delNftMaterials(List<DeleteNftMaterial> delData){
            RequestManager.getInstance().deleteWalletMaterials(ReqBodyGenerator.genDeleteNftMaterialBody(delData)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> { mView.hideLoading(); })
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void success(Object node) {
                            mView.onDeleteResult(true, "", delData);
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onDeleteResult(false, msg, delData);
                        }
                    });
        }

        /**
         * The sort request is built from the same DeleteNftMaterial beans as a delete.
         */
        public void sortNftMaterial(List<DeleteNftMaterial> list) {
            RequestManager.getInstance().sortWalletMaterials(ReqBodyGenerator.genSortNftMaterialBody(list)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> { mView.hideLoading(); })
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void success(Object node) {
                            mView.onSortResult(true, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onSortResult(false, msg);
                        }
                    });
        }

        /**
         * Starts paging at page 0 with an empty list that every page call appends to. b passes
         * through unchanged and reaches onReloadDataResult as the delete flag.
         */
        public void reloadNftMasks(boolean b) {
            List<NftMaterial> saveNfts = new ArrayList<>();
            fetchNftMaterials(saveNfts, 0, b);
        }

        /**
         * Pages through the server recursively, appending each page to the shared saveNfts.
         * Callbacks run on io, not main. If any page fails, paging stops, storage is left as it
         * was and the failure is reported.
         */
        private void fetchNftMaterials(List<NftMaterial> saveNfts, int page, boolean b) {
            // Unlike the calls above, this chain is not bound to the activity lifecycle and shows
            // no loading. Destroyed views are screened by the lifecycle checks in the callbacks
            // instead.
            RequestManager.getInstance().getWalletMaterials(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new BaseObserver<WalletNftMaterialsResp>() {
                        @Override
                        public void success(WalletNftMaterialsResp walletNftMaterialsResp) {
                            // A null or empty page adds nothing but does not end paging; only
                            // hasMore decides that.
                            if(walletNftMaterialsResp.nfts != null && !walletNftMaterialsResp.nfts.isEmpty()){
                                saveNfts.addAll(walletNftMaterialsResp.nfts);
                            }

                            if(walletNftMaterialsResp.hasMore.intValue() == 1){ //has more
                                // For example, page 0 with 20 items and hasMore 1 leads to page 1;
                                // if that page has 5 items and hasMore 0, storage gets all 25.
                                fetchNftMaterials(saveNfts, page + 1, b);
                            }else{
                                updateNftMaterialsStorage(saveNfts, b);
                            }
                        }

                        @Override
                        public void error(int code, String msg) {
                            // Items gathered before the failure are passed along, though the
                            // activity does not use them on failure.
                            if (mView.getLifeCycleSubject().getValue() != ActivityEvent.DESTROY) {
                                mView.onReloadDataResult(false, b, msg, saveNfts);
                            }
                        }
                    });
        }

        private void updateNftMaterialsStorage(List<NftMaterial> saveNfts, boolean b) {
            // Storage is replaced with the collected list before the view is told about it; a
            // destroyed view is not told.
            NftMaterialsSyncer.updateNftMaterialsStorage(saveNfts);
            if (mView.getLifeCycleSubject().getValue() == ActivityEvent.DESTROY) {
                return;
            }
            mView.onReloadDataResult(true, b, "", saveNfts);
        }
    }

    /**
     * deleteFinish carries the flag given to reloadNftMasks.
     */
    public interface IView extends BaseContractView{
        void onSortResult(boolean success, String msg);
        void onDeleteResult(boolean success, String msg, List<DeleteNftMaterial> list);
        void onReloadDataResult(boolean success, boolean deleteFinish, String msg, List<NftMaterial> saveNfts);
    }

}
