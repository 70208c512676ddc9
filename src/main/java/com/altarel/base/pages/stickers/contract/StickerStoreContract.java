/*
 * Defines the sticker store screen's presenter and the view callback it drives. getStoreConfig
 * asks the server for the store config, writes a successful result into the local sticker database
 * through SDBManager, then reads every stored collection back and hands that list to the view.
 * When the request fails, the view still gets whatever is already stored locally, so the screen
 * always shows the database contents rather than the raw response.
 */
package com.altarel.base.pages.stickers.contract;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pages.stickers.db.SDBManager;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pages.stickers.pojo.StickerConfigRs;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StickerStoreContract {
    private final static String TAG = "StickerStoreContract";

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView iView) {
            super(iView);
        }

        public void getStoreConfig() {
            // Work is subscribed on the io scheduler but observed on the main thread, so success
            // and error, and with them the database write and read, run on the main thread. The
            // chain is disposed on the activity's DESTROY event, and doFinally hides the loading
            // indicator after success, error or disposal.
            RequestManager.getInstance().getStickerStoreConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> {
                        mView.showLoading();
                    }).doFinally(() -> {
                mView.hideLoading();
            })
                    .subscribe(new BaseObserver<StickerConfigRs>() {
                        // Writing first and then reading keeps the list the view gets in line with
                        // the fresh server data.
                        @Override
                        public void success(StickerConfigRs stickerConfigRs) {
                            //优先更新到本地数据库
                            SDBManager.getInstance().updateStickerConfig(stickerConfigRs);
                            //再读取本地数据 返回给前台展示
                            fetchCollectionsFromLocalDatabase();
                        }

                        @Override
                        public void error(int code, String message) {
                            // On failure the view is still called with a success flag of true and
                            // the cached collections, which may be an empty list.
                            fetchCollectionsFromLocalDatabase();
                        }
                    });
        }

        private void fetchCollectionsFromLocalDatabase() {
            List<StickerCollection> collections = SDBManager.getInstance().getCollections();
            // The collections can be null if SDBManager could not open the database.
            mView.onGetStoreConfigResult(true, collections, "");
        }

    }


    public interface IView extends BaseContractView {
        void onGetStoreConfigResult(boolean isSuccess, List<StickerCollection> collections, String msg);
    }

}
